// Stand-in for the 2D engine's texture manager (the engine is not served by any registry): keeps
// the textures loaded.
package org.andengine.opengl.c;

import java.util.ArrayList;
import java.util.List;

public class e {
    private final List<Object> loaded = new ArrayList<>();

    public void load(Object texture) {
        if (!loaded.contains(texture)) {
            loaded.add(texture);
        }
    }
}
