// Stand-in for the 2D engine's bitmap region factory (the engine is not served by any registry):
// makes a region of an image in the app's assets, the image's size, on an atlas.
package org.andengine.opengl.c.h.c;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class b {
    private static String assetBasePath = "";

    private b() {
    }

    /** Sets the asset folder that file names are read from. */
    public static void a(String path) {
        assetBasePath = path;
    }

    public static org.andengine.opengl.c.j.b a(c atlas, Context context, String file) {
        BitmapFactory.Options size = readSize(context, file);
        org.andengine.opengl.c.j.b region = new org.andengine.opengl.c.j.b(file, 0, 0, size.outWidth, size.outHeight);
        atlas.getRegions().add(region);
        return region;
    }

    public static org.andengine.opengl.c.j.c a(c atlas, Context context, String file, int columns, int rows) {
        return a((a) atlas, context, file, 0, 0, columns, rows);
    }

    public static org.andengine.opengl.c.j.c a(a atlas, Context context, String file, int x, int y, int columns, int rows) {
        BitmapFactory.Options size = readSize(context, file);
        org.andengine.opengl.c.j.c region = new org.andengine.opengl.c.j.c(file, x, y, size.outWidth, size.outHeight, columns, rows);
        atlas.getRegions().add(region);
        return region;
    }

    private static BitmapFactory.Options readSize(Context context, String file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream stream = context.getAssets().open(assetBasePath + file)) {
            BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {
            throw new IllegalArgumentException("Could not read " + assetBasePath + file, e);
        }
        return options;
    }
}
