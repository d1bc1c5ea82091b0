/*
 * Plain JUnit checks of shapeArabic. The expected strings are presentation-form code points with
 * the number placed before the word, a lam followed by alef joined into one ligature, and a long
 * Latin run returned unchanged.
 */
package com.dalteDor.jadbal.scenes;

import static com.dalteDor.jadbal.scenes.ArabicTextHelper.shapeArabic;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArabicTextHelperTest {
    @Test
    public void aNumberKeepsItsDigitsInReadingOrder() {
        assertEquals("1399 \uFEDD\uFE8E\uFEB3", shapeArabic("سال 1399"));
    }

    @Test
    public void aMedialLamBeforeAlefBecomesTheLigature() {
        assertEquals("\uFEE1\uFEFC\uFEB3", shapeArabic("سلام"));
    }

    @Test
    public void aLatinRunLongerThanTwentyLettersKeepsItsOrder() {
        assertEquals("abcdefghijklmnopqrstuvwxyz", shapeArabic("abcdefghijklmnopqrstuvwxyz"));
    }
}
