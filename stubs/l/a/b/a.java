// Stand-in for the 2D engine itself (the engine is not served by any registry; no renderer is
// rebuilt): keeps the options, the camera and the scene, runs the update handlers once a frame,
// and turns the view's MotionEvents into touch events for the HUD's touch areas, then the scene's
// touch areas, then the scene's touch listener.
package l.a.b;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class a {
    private final l.a.b.d.c options;
    private final List<l.a.c.i.c> updateHandlers = new ArrayList<>();
    private l.a.c.e.e_2 scene;
    private long lastUpdate = -1;

    public a(l.a.b.d.c options) {
        this.options = options;
    }

    public l.a.b.d.c getOptions() {
        return options;
    }

    public l.a.b.b.c getCamera() {
        return options.getCamera();
    }

    public void setScene(l.a.c.e.e_2 scene) {
        this.scene = scene;
    }

    /** Registers an update handler. */
    public void a(l.a.c.i.c updateHandler) {
        updateHandlers.add(updateHandler);
    }

    /** One frame: each update handler gets the seconds since the last frame. */
    public void onUpdate() {
        long now = SystemClock.uptimeMillis();
        float seconds = lastUpdate < 0 ? 0 : (now - lastUpdate) / 1000f;
        lastUpdate = now;
        for (l.a.c.i.c handler : updateHandlers) {
            handler.a(seconds);
        }
    }

    /** A finger's event on a view of the given size; the camera's view is stretched over it. */
    public boolean onTouch(MotionEvent motionEvent, int viewWidth, int viewHeight) {
        l.a.b.b.c camera = getCamera();
        float viewX = motionEvent.getX() * camera.getWidth() / viewWidth;
        float viewY = camera.getHeight() - motionEvent.getY() * camera.getHeight() / viewHeight;
        l.a.b.b.d.a hud = camera.f();
        if (hud != null && hud.onTouch(new l.a.d.b.a(viewX, viewY, motionEvent))) {
            return true;
        }
        return scene != null && scene.onTouch(new l.a.d.b.a(camera.toSceneX(viewX), camera.toSceneY(viewY), motionEvent));
    }
}
