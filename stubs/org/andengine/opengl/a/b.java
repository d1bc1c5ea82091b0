// Stand-in for the 2D engine's font factory (the engine is not served by any registry): makes a
// font from a font file in the app's assets.
package org.andengine.opengl.a;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public final class b {
    private static String assetBasePath = "";

    private b() {
    }

    /** Sets the asset folder that font files are read from. */
    public static void a(String path) {
        assetBasePath = path;
    }

    public static a a(c fontManager, org.andengine.opengl.c.h.c.a atlas, AssetManager assets, String file, float size, boolean antialias, int color) {
        return new a(fontManager, atlas, Typeface.createFromAsset(assets, assetBasePath + file), size, antialias, color);
    }
}
