// Stand-in for the 2D engine's engine options (the engine is not served by any registry).
package l.a.b.d;

public class c {
    private final boolean fullscreen;
    private final f_2 orientation;
    private final l.a.b.b.c camera;
    private final a renderOptions = new a();
    private final a audioOptions = new a();
    private final a touchOptions = new a();
    private i_2 wakeLock;

    public c(boolean fullscreen, f_2 orientation, l.a.b.d.j.b resolutionPolicy, l.a.b.b.c camera) {
        this.fullscreen = fullscreen;
        this.orientation = orientation;
        this.camera = camera;
    }

    /** Render options. */
    public a a() {
        return renderOptions;
    }

    /** Audio options. */
    public a g() {
        return audioOptions;
    }

    /** Touch options. */
    public a d() {
        return touchOptions;
    }

    /** Sets the wake lock. */
    public void a(i_2 wakeLock) {
        this.wakeLock = wakeLock;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public f_2 getOrientation() {
        return orientation;
    }

    public i_2 getWakeLock() {
        return wakeLock;
    }

    public l.a.b.b.c getCamera() {
        return camera;
    }
}
