// Stand-in for the 2D engine's wake lock options (the engine is not served by any registry).
package l.a.b.d;

import android.view.WindowManager;

public enum i_2 {
    SCREEN_DIM(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    public final int windowFlags;

    i_2(int windowFlags) {
        this.windowFlags = windowFlags;
    }
}
