// Stand-in for the 2D engine's bitmap texture atlas (the engine is not served by any registry):
// holds regions; loading hands it to the texture manager.
package org.andengine.opengl.c.h.c;

import java.util.ArrayList;
import java.util.List;

public class a {
    private final org.andengine.opengl.c.e textureManager;
    private final int width;
    private final int height;
    private final org.andengine.opengl.c.f_2 options;
    private final List<org.andengine.opengl.c.j.b> regions = new ArrayList<>();

    public a(org.andengine.opengl.c.e textureManager, int width, int height, org.andengine.opengl.c.f_2 options) {
        this.textureManager = textureManager;
        this.width = width;
        this.height = height;
        this.options = options;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<org.andengine.opengl.c.j.b> getRegions() {
        return regions;
    }

    /** Loads the atlas. */
    public void c() {
        textureManager.load(this);
    }
}
