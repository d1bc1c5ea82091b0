// Stand-in for the 2D engine's font (the engine is not served by any registry): a typeface at a
// size and colour, measured as Android's Paint measures it; loading hands it to the font manager.
package org.andengine.opengl.a;

import android.graphics.Paint;
import android.graphics.Typeface;

public class a implements e_2 {
    private final c fontManager;
    private final org.andengine.opengl.c.h.c.a atlas;
    private final Paint paint = new Paint();

    public a(c fontManager, org.andengine.opengl.c.h.c.a atlas, Typeface typeface, float size, boolean antialias, int color) {
        this.fontManager = fontManager;
        this.atlas = atlas;
        paint.setTypeface(typeface);
        paint.setTextSize(size);
        paint.setAntiAlias(antialias);
        paint.setColor(color);
    }

    /** Loads the font. */
    public void f() {
        fontManager.load(this);
        atlas.c();
    }

    @Override
    public float measure(String text) {
        return paint.measureText(text);
    }

    @Override
    public float getLineHeight() {
        return paint.getFontSpacing();
    }
}
