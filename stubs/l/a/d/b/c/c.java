// Stand-in for the 2D engine's scroll detector (the engine is not served by any registry): reports
// the distance a finger moves between touch events, in the coordinates of the touch events.
package l.a.d.b.c;

import android.view.MotionEvent;

public class c {
    public interface a {
        void a(c detector, int pointerId, float distanceX, float distanceY);

        void b(c detector, int pointerId, float distanceX, float distanceY);

        void c(c detector, int pointerId, float distanceX, float distanceY);
    }

    private final a listener;
    private boolean enabled = true;
    private boolean scrolling;
    private int pointerId = -1;
    private float lastX;
    private float lastY;

    public c(a listener) {
        this.listener = listener;
    }

    /** Enables or disables the detector. */
    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    /** Takes a touch event. */
    public boolean b(l.a.d.b.a event) {
        if (!enabled) {
            return false;
        }
        float x = getX(event);
        float y = getY(event);
        switch (event.action) {
            case MotionEvent.ACTION_DOWN:
                pointerId = event.motionEvent.getPointerId(0);
                scrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointerId < 0) {
                    return false;
                }
                // This stub starts a scroll on the first move, however short, and reports that
                // move to both the start and scroll callbacks, unlike the engine's detector, which
                // waits until the finger passes a minimum distance.
                if (!scrolling) {
                    scrolling = true;
                    listener.a(this, pointerId, x - lastX, y - lastY);
                }
                listener.b(this, pointerId, x - lastX, y - lastY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    listener.c(this, pointerId, x - lastX, y - lastY);
                }
                scrolling = false;
                pointerId = -1;
                break;
            default:
                return false;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    protected float getX(l.a.d.b.a event) {
        return event.x;
    }

    protected float getY(l.a.d.b.a event) {
        return event.y;
    }
}
