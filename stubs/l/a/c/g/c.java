// Stand-in for the 2D engine's tiled sprite (the engine is not served by any registry): a sprite
// that shows one tile of its region at a time.
package l.a.c.g;

public class c extends b {
    protected int tileCount;
    private int tileIndex;

    public c(float x, float y, org.andengine.opengl.c.j.b region, org.andengine.opengl.d.e_2 vertexBufferObjectManager) {
        super(x, y, region, vertexBufferObjectManager);
        tileCount = region instanceof org.andengine.opengl.c.j.c ? ((org.andengine.opengl.c.j.c) region).getTileCount() : 1;
    }

    /** Shows a tile. */
    public void a(int tileIndex) {
        if (tileIndex < 0 || tileIndex >= tileCount) {
            throw new IndexOutOfBoundsException("tile " + tileIndex + " of " + tileCount);
        }
        this.tileIndex = tileIndex;
    }

    /** The tile shown. */
    public int K() {
        return tileIndex;
    }
}
