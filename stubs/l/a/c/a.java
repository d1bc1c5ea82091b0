// Stand-in for the 2D engine's entity (the engine is not served by any registry): a node of the
// scene graph with its anchor at its centre, y up; a child is placed from its parent's bottom-left.
package l.a.c;

import java.util.ArrayList;
import java.util.List;

public class a implements l.a.c.e.d_2 {
    protected float x;
    protected float y;
    protected float width;
    protected float height;
    private a parent;
    private final List<a> children = new ArrayList<>();

    protected a(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float k() {
        return x;
    }

    public float m() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** Attaches a child. */
    public void b(a child) {
        child.parent = this;
        children.add(child);
    }

    /** Detaches a child. */
    public void c(a child) {
        if (children.remove(child)) {
            child.parent = null;
        }
    }

    /** Disposes the entity: it lets go of its children. */
    public void e() {
        for (a child : children) {
            child.parent = null;
        }
        children.clear();
    }

    /** Called when touched as an area, in local coordinates; false means not handled. */
    @Override
    public boolean a(l.a.d.b.a event, float localX, float localY) {
        return false;
    }

    public List<a> getChildren() {
        return children;
    }

    /** Left edge in the coordinates of the root (scene or HUD). */
    public float left() {
        return (parent == null ? 0 : parent.left()) + x - width / 2;
    }

    /** Bottom edge in the coordinates of the root (scene or HUD). */
    public float bottom() {
        return (parent == null ? 0 : parent.bottom()) + y - height / 2;
    }

    public boolean contains(float rootX, float rootY) {
        float left = left();
        float bottom = bottom();
        return rootX >= left && rootX <= left + width && rootY >= bottom && rootY <= bottom + height;
    }
}
