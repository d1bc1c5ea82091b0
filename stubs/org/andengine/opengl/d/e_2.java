// Stand-in for the 2D engine's vertex buffer object manager (the engine is not served by any
// registry; no renderer is rebuilt, so there are no buffers to manage): handed to every entity.
package org.andengine.opengl.d;

public class e_2 {
}
