// Stand-in for the 2D engine's button sprite (the engine is not served by any registry): shows its
// pressed tile (or pressed region) on down, and on up its normal tile, then calls its click
// listener, unless it is disabled.
package l.a.c.g;

public class a extends c {
    /** Click listener. */
    public interface b {
        void a(a button, float localX, float localY);
    }

    private final b clickListener;
    private boolean enabled = true;
    private float alpha = 1f;

    public a(float x, float y, org.andengine.opengl.c.j.b region, org.andengine.opengl.d.e_2 vertexBufferObjectManager, b clickListener) {
        super(x, y, region, vertexBufferObjectManager);
        this.clickListener = clickListener;
    }

    public a(float x, float y, org.andengine.opengl.c.j.b region, org.andengine.opengl.d.e_2 vertexBufferObjectManager) {
        this(x, y, region, vertexBufferObjectManager, null);
    }

    /** A button of two regions: the second is shown as its pressed tile. */
    public a(float x, float y, org.andengine.opengl.c.j.b normal, org.andengine.opengl.c.j.b pressed, org.andengine.opengl.d.e_2 vertexBufferObjectManager, b clickListener) {
        this(x, y, normal, vertexBufferObjectManager, clickListener);
        tileCount = 2;
    }

    /** Enables or disables the button. */
    public void b(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Sets the alpha. */
    public void c(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public boolean a(l.a.d.b.a event, float localX, float localY) {
        if (!enabled) {
            return true;
        }
        if (event.g() && tileCount > 1) {
            a(1);
        } else if (event.i()) {
            a(0);
            if (clickListener != null) {
                clickListener.a(this, localX, localY);
            }
        }
        return true;
    }
}
