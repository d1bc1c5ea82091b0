// Stand-in for the 2D engine's texture region (the engine is not served by any registry): a part
// of an atlas, the size of the image it was made from.
package org.andengine.opengl.c.j;

public class b {
    private final String file;
    private final int imageWidth;
    private final int imageHeight;
    private int atlasX;
    private int atlasY;

    public b(String file, int atlasX, int atlasY, int imageWidth, int imageHeight) {
        this.file = file;
        this.atlasX = atlasX;
        this.atlasY = atlasY;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public String getFile() {
        return file;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public float getWidth() {
        return imageWidth;
    }

    public float getHeight() {
        return imageHeight;
    }

    public void setAtlasPosition(int x, int y) {
        atlasX = x;
        atlasY = y;
    }
}
