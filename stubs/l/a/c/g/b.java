// Stand-in for the 2D engine's sprite (the engine is not served by any registry): an entity the
// size of its texture region (of one tile, for a tiled region).
package l.a.c.g;

public class b extends l.a.c.a {
    private l.a.f.f.b.a color = l.a.f.f.b.a.h;

    public b(float x, float y, org.andengine.opengl.c.j.b region, org.andengine.opengl.d.e_2 vertexBufferObjectManager) {
        super(x, y, region.getWidth(), region.getHeight());
    }

    /** Sets the colour. */
    public void a(l.a.f.f.b.a color) {
        this.color = color;
    }
}
