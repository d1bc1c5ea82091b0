// Stand-in for the 2D engine's game activity base (the engine is not served by any registry; no
// renderer is rebuilt, so its view draws nothing): asks the game for its engine options, then its
// resources and its scene, and shows a view that feeds the finger's events to the engine.
package l.a.e.b;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public abstract class c extends Activity {
    private final org.andengine.opengl.c.e textureManager = new org.andengine.opengl.c.e();
    private final org.andengine.opengl.a.c fontManager = new org.andengine.opengl.a.c();
    private final org.andengine.opengl.d.e_2 vertexBufferObjectManager = new org.andengine.opengl.d.e_2();
    private l.a.b.a engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new l.a.b.a(h());
        l.a.b.d.c options = engine.getOptions();
        setRequestedOrientation(options.getOrientation().activityOrientation);
        if (options.isFullscreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (options.getWakeLock() != null) {
            getWindow().addFlags(options.getWakeLock().windowFlags);
        }
        E();
        engine.setScene(F());
        setContentView(new View(this) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                engine.onTouch(event, getWidth(), getHeight());
                return true;
            }

            @Override
            protected void onDraw(Canvas canvas) {
                engine.onUpdate();
            }
        });
    }

    /** Engine options. */
    public abstract l.a.b.d.c h();

    /** Loads the game's resources. */
    protected abstract void E();

    /** Creates the game's scene. */
    protected abstract l.a.c.e.e_2 F();

    public l.a.b.a getEngine() {
        return engine;
    }

    /** Texture manager. */
    public org.andengine.opengl.c.e u() {
        return textureManager;
    }

    /** Vertex buffer object manager. */
    public org.andengine.opengl.d.e_2 v() {
        return vertexBufferObjectManager;
    }

    /** Font manager. */
    public org.andengine.opengl.a.c r() {
        return fontManager;
    }
}
