// Stand-in for the 2D engine's zoom camera (the engine is not served by any registry): a view of
// the scene, width x height at zoom 1, by its centre and zoom factor; while its bounds hold, the
// view stays inside them (centred on them where it is larger). Its HUD is fixed to the view.
package l.a.b.b;

public class c {
    private final float width;
    private final float height;
    private float centerX;
    private float centerY;
    private float zoomFactor = 1f;
    private float boundsLeft;
    private float boundsBottom;
    private float boundsRight;
    private float boundsTop;
    private boolean boundsEnabled;
    private l.a.b.b.d.a hud;

    public c(float x, float y, float width, float height) {
        this.width = width;
        this.height = height;
        this.centerX = x + width / 2;
        this.centerY = y + height / 2;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    /** The zoom factor. */
    public float u() {
        return zoomFactor;
    }

    /** Sets the zoom factor. */
    public void d(float zoomFactor) {
        this.zoomFactor = zoomFactor;
        keepInBounds();
    }

    /** Sets the bounds. */
    public void b(float left, float bottom, float right, float top) {
        boundsLeft = left;
        boundsBottom = bottom;
        boundsRight = right;
        boundsTop = top;
        keepInBounds();
    }

    /** Turns the bounds on or off. */
    public void a(boolean enabled) {
        boundsEnabled = enabled;
        keepInBounds();
    }

    /** Sets the centre. */
    public void b(float x, float y) {
        centerX = x;
        centerY = y;
        keepInBounds();
    }

    /** Moves the centre. */
    public void a(float dx, float dy) {
        b(centerX + dx, centerY + dy);
    }

    /** Sets the HUD. */
    public void a(l.a.b.b.d.a hud) {
        this.hud = hud;
    }

    /** The HUD. */
    public l.a.b.b.d.a f() {
        return hud;
    }

    /** Scene x under a point of the view, in view units (0 to width). */
    public float toSceneX(float viewX) {
        return centerX + (viewX - width / 2) / zoomFactor;
    }

    /** Scene y under a point of the view, in view units (0 to height, y up). */
    public float toSceneY(float viewY) {
        return centerY + (viewY - height / 2) / zoomFactor;
    }

    private void keepInBounds() {
        if (!boundsEnabled) {
            return;
        }
        centerX = clamp(centerX, boundsLeft, boundsRight, width / zoomFactor / 2);
        centerY = clamp(centerY, boundsBottom, boundsTop, height / zoomFactor / 2);
    }

    private static float clamp(float center, float min, float max, float half) {
        if (max - min <= 2 * half) {
            return (min + max) / 2;
        }
        return Math.max(min + half, Math.min(max - half, center));
    }
}
