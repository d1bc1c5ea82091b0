// Stand-in for the 2D engine's option groups (the engine is not served by any registry): two flags
// each (render: dithering, multisampling; audio: sound, music; touch: multi-touch). With no
// renderer or audio engine here they are only kept.
package l.a.b.d;

public class a {
    private boolean first;
    private boolean second;

    public void a(boolean enabled) {
        first = enabled;
    }

    public void b(boolean enabled) {
        second = enabled;
    }
}
