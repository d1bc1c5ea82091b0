// Stand-in for the 2D engine's screen orientation (the engine is not served by any registry).
package l.a.b.d;

import android.content.pm.ActivityInfo;

public enum f_2 {
    PORTRAIT_FIXED(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    public final int activityOrientation;

    f_2(int activityOrientation) {
        this.activityOrientation = activityOrientation;
    }
}
