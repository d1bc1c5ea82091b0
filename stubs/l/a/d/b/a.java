// Stand-in for the 2D engine's touch event (the engine is not served by any registry): the action
// and position of a finger's MotionEvent, in the coordinates of the scene that takes it.
package l.a.d.b;

import android.view.MotionEvent;

public class a {
    public final int action;
    public final float x;
    public final float y;
    public final MotionEvent motionEvent;

    public a(float x, float y, MotionEvent motionEvent) {
        this.action = motionEvent.getActionMasked();
        this.x = x;
        this.y = y;
        this.motionEvent = motionEvent;
    }

    /** Down. */
    public boolean g() {
        return action == MotionEvent.ACTION_DOWN;
    }

    /** Up. */
    public boolean i() {
        return action == MotionEvent.ACTION_UP;
    }
}
