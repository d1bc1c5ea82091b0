// Stand-in for the 2D engine's scene touch listener (the engine is not served by any registry).
package l.a.c.e;

public interface c {
    boolean a(e_2 scene, l.a.d.b.a event);
}
