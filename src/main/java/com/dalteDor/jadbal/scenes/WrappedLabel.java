/*
 * Wraps its text into lines by measuring trial text. It pops words from the end of `text` with
 * `popLastWord`, sets each trial line as the label text and checks `getWidth`. Too wide starts a
 * new line; otherwise the word is prepended. At the end the label shows the joined result.
 */
package com.dalteDor.jadbal.scenes;

import l.a.c.h.b;
import l.a.c.h.c;

public class WrappedLabel extends b {
    /**
     * Cleared by `popLastWord` once no space is left past index 0; the loop then stops after using
     * that last word.
     */
    boolean hasMore = true;

    private String text;
    private int lastSpaceIndex;

    public WrappedLabel(float pX, float pY, org.andengine.opengl.a.e_2 pFont, String text, org.andengine.opengl.d.e_2 textureManager) {
        super(pX, pY, pFont, text, new c(l.a.f.f.a.a.CENTER), textureManager);

        this.text = text;

        // Words are taken from the end and prepended; a new line starts once the width exceeds 120.
        String line = "";
        String combined = "";
        a("");
        // At most 100 words are taken. Lines found first come first in `combined`, so the text's
        // last words head the result. With "A B C", where "A B C" is too wide, the result is "B C"
        // then "A" on the next line.
        for (int i = 0; i < 100; i++) {
            if (!hasMore)
                break;
            String word = popLastWord();
            a(word + " " + line);

            // The measured trial ends with a space, so the width includes it. A single word wider
            // than 120 still ends up alone on its own line.
            if (getWidth() > 120) {
                combined += line + "\n";
                line = word;
            } else {
                line = word + " " + line;
            }
        }


        a((combined + line).trim());

    }

    private String popLastWord() {
        lastSpaceIndex = text.lastIndexOf(" ");
        // A space only at index 0, or no space at all, returns the whole remaining text. An empty
        // `text` returns "".
        if (lastSpaceIndex > 0) {
            String word = text.substring(lastSpaceIndex, text.length());
            text = text.substring(0, lastSpaceIndex).trim();
            return word.trim();
        } else {
            hasMore = false;
            return text;
        }
    }
}
