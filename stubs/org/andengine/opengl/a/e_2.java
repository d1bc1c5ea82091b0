// Stand-in for the 2D engine's font interface (the engine is not served by any registry).
package org.andengine.opengl.a;

public interface e_2 {
    /** Width of one line of text. */
    float measure(String text);

    float getLineHeight();
}
