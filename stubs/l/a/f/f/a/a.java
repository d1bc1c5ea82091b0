// Stand-in for the 2D engine's horizontal alignment (the engine is not served by any registry).
package l.a.f.f.a;

public enum a {
    CENTER
}
