// Stand-in for the 2D engine's surface scroll detector (the engine is not served by any registry):
// a scroll detector that measures in the view's own pixels, so moving the camera does not feed back.
package l.a.d.b.c;

public class d_2 extends c {
    public d_2(a listener) {
        super(listener);
    }

    @Override
    protected float getX(l.a.d.b.a event) {
        return event.motionEvent.getX();
    }

    @Override
    protected float getY(l.a.d.b.a event) {
        return event.motionEvent.getY();
    }
}
