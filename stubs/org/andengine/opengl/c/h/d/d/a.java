// Stand-in for the 2D engine's texture atlas builder (the engine is not served by any registry):
// places the regions in rows, left to right, with the given border, spacing and padding.
package org.andengine.opengl.c.h.d.d;

public class a {
    private final int border;
    private final int spacing;
    private final int padding;

    public a(int border, int spacing, int padding) {
        this.border = border;
        this.spacing = spacing;
        this.padding = padding;
    }

    public void build(org.andengine.opengl.c.h.c.a atlas) {
        int x = border;
        int y = border;
        int rowHeight = 0;
        for (org.andengine.opengl.c.j.b region : atlas.getRegions()) {
            int w = region.getImageWidth() + 2 * padding;
            int h = region.getImageHeight() + 2 * padding;
            if (x + w > atlas.getWidth() - border) {
                x = border;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            if (x + w > atlas.getWidth() - border || y + h > atlas.getHeight() - border) {
                throw new IllegalStateException(region.getFile() + " does not fit in the atlas");
            }
            region.setAtlasPosition(x + padding, y + padding);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
