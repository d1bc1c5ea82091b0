// Stand-in for the 2D engine's colour (the engine is not served by any registry).
package l.a.f.f.b;

public class a {
    /** White. */
    public static final a h = new a(1f, 1f, 1f, 1f);

    public final float red;
    public final float green;
    public final float blue;
    public final float alpha;

    public a(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
}
