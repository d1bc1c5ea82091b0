// Stand-in for the 2D engine's touch area (the engine is not served by any registry).
package l.a.c.e;

public interface d_2 {
    /** Takes a touch in local coordinates; true when handled. */
    boolean a(l.a.d.b.a event, float localX, float localY);
}
