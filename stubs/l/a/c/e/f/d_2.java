// Stand-in for the 2D engine's sprite background of a scene (the engine is not served by any registry).
package l.a.c.e.f;

public class d_2 {
    private final l.a.c.g.b sprite;

    public d_2(l.a.c.g.b sprite) {
        this.sprite = sprite;
    }

    public l.a.c.g.b getSprite() {
        return sprite;
    }
}
