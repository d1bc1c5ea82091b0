// Stand-in for the 2D engine's tiled texture region (the engine is not served by any registry): an
// image split into columns x rows tiles of one size.
package org.andengine.opengl.c.j;

public class c extends b {
    private final int columns;
    private final int rows;

    public c(String file, int atlasX, int atlasY, int imageWidth, int imageHeight, int columns, int rows) {
        super(file, atlasX, atlasY, imageWidth, imageHeight);
        this.columns = columns;
        this.rows = rows;
    }

    public int getTileCount() {
        return columns * rows;
    }

    @Override
    public float getWidth() {
        return getImageWidth() / (float) columns;
    }

    @Override
    public float getHeight() {
        return getImageHeight() / (float) rows;
    }
}
