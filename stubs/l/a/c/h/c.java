// Stand-in for the 2D engine's text options (the engine is not served by any registry).
package l.a.c.h;

public class c {
    private final l.a.f.f.a.a alignment;

    public c(l.a.f.f.a.a alignment) {
        this.alignment = alignment;
    }

    public l.a.f.f.a.a getAlignment() {
        return alignment;
    }
}
