// Stand-in for the 2D engine's font manager (the engine is not served by any registry): keeps the
// fonts loaded.
package org.andengine.opengl.a;

import java.util.ArrayList;
import java.util.List;

public class c {
    private final List<a> loaded = new ArrayList<>();

    public void load(a font) {
        if (!loaded.contains(font)) {
            loaded.add(font);
        }
    }
}
