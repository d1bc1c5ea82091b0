/*
 * Builds one cell panel in one of two layouts and surrounds it with arrow images. With empty
 * `text` the panel shows a single centred title in the larger font. Otherwise it shows the title
 * and text stacked at quarter heights, with an indicator icon between them. `placeIcons` then
 * parses a dash-separated `directions` string and adds one arrow image per recognised name.
 * `lineCount` records which layout was built, so `detachFrom` knows whether `secondaryLabel`
 * exists.
 */
package com.dalteDor.jadbal.scenes;

import com.dalteDor.jadbal.AppState;

import l.a.c.g.b;
import l.a.c.g.c;
import l.a.f.f.b.a;

public class InfoPanel {
    c panel;
    WrappedLabel primaryLabel;
    WrappedLabel secondaryLabel;

    /**
     * Set only by the constructor, to 1 or 2; `detachFrom` reads it.
     */
    int lineCount = 1;

    /**
     * Assigned only in the two-line layout and null otherwise. The local `icon` in `placeIcons`
     * shadows this field.
     */
    b icon;

    public InfoPanel(int index, float x, float y, String title, String text, String directions) {
        panel = new c(x, y, AppState.resources.cellRegion, AppState.resources.textureManager);
        panel.a(2);

        // `text` must be non-null, since `length()` is called on it directly. An empty string
        // selects the one-line layout, where `secondaryLabel` stays null.
        if (text.length() == 0) {
            primaryLabel = new WrappedLabel(panel.getWidth() / 2, panel.getHeight() / 2, AppState.resources.fontVazir30Yellow, ArabicTextHelper.shapeArabic(title), AppState.resources.textureManager);
            panel.b(primaryLabel);
            lineCount = 1;
        } else {
            // The title sits at three quarters of the panel height and the text at one quarter; a
            // panel 80 high puts them at y 60 and 20.
            primaryLabel = new WrappedLabel(panel.getWidth() / 2, panel.getHeight() / 2 + panel.getHeight() / 4, AppState.resources.fontVazir15Yellow, ArabicTextHelper.shapeArabic(title), AppState.resources.textureManager);
            panel.b(primaryLabel);

            secondaryLabel = new WrappedLabel(panel.getWidth() / 2, panel.getHeight() / 2 - panel.getHeight() / 4, AppState.resources.fontVazir15Yellow, ArabicTextHelper.shapeArabic(text), AppState.resources.textureManager);
            panel.b(secondaryLabel);

            icon = new b(panel.getWidth() / 2, panel.getHeight() / 2, AppState.resources.indicatorQuestionRegion, AppState.resources.textureManager);
            icon.a(a.h);
            panel.b(icon);

            lineCount = 2;
        }

        // `directions` must be non-null. An empty string splits into one empty part that matches
        // no name, so no arrows are added.
        placeIcons(directions);
    }

    private void placeIcons(String iconNames) {
        // "1left-3down" splits into ["1left", "3down"]; trailing empty parts from a final dash are
        // dropped by `String.split`.
        String[] parts = iconNames.split("-");

        for (int i = 0; i < parts.length; i++) {
            b icon = null;
            // Prefixes 1 and 2 place arrows left of the panel at x equal to minus half the arrow
            // width. The y is three quarters of the height for 1, one half for 1.5, and one
            // quarter for 2. For example, a 200 by 80 panel with a 40-wide arrow puts "1left" at
            // (-20, 60).
            if (parts[i].equals("1left")) {
                icon = new b(0 - AppState.resources.dirLeftRegion.getWidth() / 2, panel.getHeight() / 2 + panel.getHeight() / 4,
                    AppState.resources.dirLeftRegion, AppState.resources.textureManager);
            } else if (parts[i].equals("1down")) {
                icon = new b(0 - AppState.resources.dirLeftDownRegion.getWidth() / 2, panel.getHeight() / 2 + panel.getHeight() / 4,
                    AppState.resources.dirLeftDownRegion, AppState.resources.textureManager);
            } else if (parts[i].equals("1.5down")) {
                icon = new b(0 - AppState.resources.dirLeftDownRegion.getWidth() / 2, panel.getHeight() / 2,
                    AppState.resources.dirLeftDownRegion, AppState.resources.textureManager);
            } else if (parts[i].equals("2left")) {
                icon = new b(0 - AppState.resources.dirLeftRegion.getWidth() / 2, panel.getHeight() / 2 - panel.getHeight() / 4,
                    AppState.resources.dirLeftRegion, AppState.resources.textureManager);
            } else if (parts[i].equals("2down")) {
                icon = new b(0 - AppState.resources.dirLeftDownRegion.getWidth() / 2, panel.getHeight() / 2 - panel.getHeight() / 4,
                    AppState.resources.dirLeftDownRegion, AppState.resources.textureManager);
            } else if (parts[i].equals("3left")) {
                // Prefix 3 centres the arrow below the panel's bottom edge; "down" further on
                // computes the same position as "3down".
                icon = new b(panel.getWidth() / 2, 0 - AppState.resources.dirDownLeftRegion.getHeight() / 2,
                    AppState.resources.dirDownLeftRegion, AppState.resources.textureManager);
            } else if (parts[i].equals("3down")) {
                icon = new b(panel.getWidth() / 2, 0 - AppState.resources.dirDownRegion.getHeight() / 2,
                    AppState.resources.dirDownRegion, AppState.resources.textureManager);
            } else if (parts[i].equals("4down")) {
                // Prefixes 4, 4.5 and 5 sit right of the panel at one quarter, one half and three
                // quarters of its height. "right" further on matches "4.5down", and "6left" sits
                // above the top edge.
                icon = new b(panel.getWidth() + AppState.resources.dirRightDownRegion.getWidth() / 2, panel.getHeight() / 2 - panel.getHeight() / 4,
                    AppState.resources.dirRightDownRegion, AppState.resources.textureManager);
            } else if (parts[i].equals("4.5down")) {
                icon = new b(panel.getWidth() + AppState.resources.dirRightDownRegion.getWidth() / 2, panel.getHeight() / 2,
                    AppState.resources.dirRightDownRegion, AppState.resources.textureManager);
            } else if (parts[i].equals("5down")) {
                icon = new b(panel.getWidth() + AppState.resources.dirRightDownRegion.getWidth() / 2, panel.getHeight() / 2 + panel.getHeight() / 4,
                    AppState.resources.dirRightDownRegion, AppState.resources.textureManager);
            } else if (parts[i].equals("6left")) {
                icon = new b(panel.getWidth() / 2, AppState.resources.dirTopLeftRegion.getHeight() / 2 + panel.getHeight(),
                    AppState.resources.dirTopLeftRegion, AppState.resources.textureManager);
            } else if (parts[i].equals("left")) {
                icon = new b(0 - AppState.resources.dirLeftRegion.getWidth() / 2, panel.getHeight() / 2,
                    AppState.resources.dirLeftRegion, AppState.resources.textureManager);
            } else if (parts[i].equals("down")) {
                icon = new b(panel.getWidth() / 2, 0 - AppState.resources.dirDownRegion.getHeight() / 2,
                    AppState.resources.dirDownRegion, AppState.resources.textureManager);
            } else if (parts[i].equals("right")) {
                icon = new b(panel.getWidth() + AppState.resources.dirRightDownRegion.getWidth() / 2, panel.getHeight() / 2,
                    AppState.resources.dirRightDownRegion, AppState.resources.textureManager);
            } else {
                // unknown direction names are skipped
                continue;
            }
            // Each recognised part adds a new image, so a repeated name stacks two images at one
            // spot. No field keeps these images.
            panel.b(icon);
        }
    }

    public void attachTo(l.a.c.e.e_2 layer) {
        layer.b(panel);
    }

    public void detachFrom(l.a.c.e.e_2 layer) {
        // `secondaryLabel` is assigned only in the two-line layout, so the `lineCount` check
        // limits `panel.c` to labels that exist.
        panel.c(primaryLabel);
        if (lineCount == 2) {
            panel.c(secondaryLabel);
        }
        layer.c(panel);
    }
}
