// Stand-in for the 2D engine's buildable bitmap texture atlas (the engine is not served by any
// registry): its regions get their places when it is built.
package org.andengine.opengl.c.h.c;

public class c extends a {
    public c(org.andengine.opengl.c.e textureManager, int width, int height, org.andengine.opengl.c.f_2 options) {
        super(textureManager, width, height, options);
    }

    /** Builds the atlas: the builder places every region. */
    public void a(org.andengine.opengl.c.h.d.d.a builder) {
        builder.build(this);
    }
}
