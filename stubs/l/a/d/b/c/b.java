// Stand-in for the 2D engine's pinch-zoom detector (the engine is not served by any registry):
// reports the distance between two fingers as a factor of their distance when the pinch began.
package l.a.d.b.c;

import android.view.MotionEvent;

public class b {
    public interface a {
        void a(b detector, l.a.d.b.a event);

        void a(b detector, l.a.d.b.a event, float zoomFactor);

        void b(b detector, l.a.d.b.a event, float zoomFactor);
    }

    private final a listener;
    private boolean zooming;
    private float startSpacing;
    private float zoomFactor;

    public b(a listener) {
        this.listener = listener;
    }

    /** Whether a pinch is going on. */
    public boolean a() {
        return zooming;
    }

    /** Takes a touch event. */
    public boolean b(l.a.d.b.a event) {
        MotionEvent motionEvent = event.motionEvent;
        switch (event.action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!zooming && motionEvent.getPointerCount() == 2) {
                    startSpacing = spacing(motionEvent);
                    zoomFactor = 1f;
                    zooming = true;
                    listener.a(this, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (zooming) {
                    zoomFactor = spacing(motionEvent) / startSpacing;
                    listener.a(this, event, zoomFactor);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (zooming) {
                    zooming = false;
                    listener.b(this, event, zoomFactor);
                }
                break;
            default:
                return false;
        }
        return true;
    }

    private static float spacing(MotionEvent motionEvent) {
        return (float) Math.hypot(motionEvent.getX(0) - motionEvent.getX(1), motionEvent.getY(0) - motionEvent.getY(1));
    }
}
