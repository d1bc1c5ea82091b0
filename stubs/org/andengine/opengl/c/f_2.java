// Stand-in for the 2D engine's texture options (the engine is not served by any registry).
package org.andengine.opengl.c;

public class f_2 {
    /** Bilinear filtering with premultiplied alpha. */
    public static final f_2 g = new f_2();
}
