// Stand-in for the 2D engine's scene (the engine is not served by any registry): the root entity,
// with its touch areas, its touch listener and its background.
package l.a.c.e;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class e_2 extends l.a.c.a {
    private final List<d_2> areas = new ArrayList<>();
    private c listener;
    private l.a.c.e.f.d_2 background;
    private boolean frontToBack;
    private boolean bindOnDown;
    private d_2 bound;

    public e_2() {
        super(0, 0, 0, 0);
    }

    /** Touch areas are asked front to back: the last registered first. */
    public void F() {
        frontToBack = true;
    }

    /** An area that takes a down keeps the rest of that gesture. */
    public void b(boolean enabled) {
        bindOnDown = enabled;
    }

    public void a(c listener) {
        this.listener = listener;
    }

    public void a(l.a.c.e.f.d_2 background) {
        this.background = background;
    }

    /** Registers a touch area. */
    public void a(d_2 area) {
        areas.add(area);
    }

    /** Unregisters a touch area. */
    public void b(d_2 area) {
        areas.remove(area);
        if (bound == area) {
            bound = null;
        }
    }

    @Override
    public void e() {
        super.e();
        areas.clear();
        listener = null;
    }

    /** Hands a touch in this scene's coordinates to its touch areas, then to its listener. */
    public boolean onTouch(l.a.d.b.a event) {
        if (bound != null && !event.g()) {
            d_2 area = bound;
            if (event.i()) {
                bound = null;
            }
            return deliver(area, event);
        }
        List<d_2> order = new ArrayList<>(areas);
        if (frontToBack) {
            Collections.reverse(order);
        }
        for (d_2 area : order) {
            if (((l.a.c.a) area).contains(event.x, event.y) && deliver(area, event)) {
                if (bindOnDown && event.g()) {
                    bound = area;
                }
                return true;
            }
        }
        return listener != null && listener.a(this, event);
    }

    private static boolean deliver(d_2 area, l.a.d.b.a event) {
        l.a.c.a entity = (l.a.c.a) area;
        return area.a(event, event.x - entity.left(), event.y - entity.bottom());
    }
}
