// Stand-in for AdMob's rewarded ad (the served SDK does not run here, and an ad service is not
// rebuilt): every load fills unless a test's own call to setNoFill says otherwise; showing a loaded
// ad opens it, earns its reward and closes it.
package com.google.android.gms.ads.z;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public class b {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_NO_FILL = 3;
    private static boolean noFill;
    private final String adUnitId;
    private boolean loaded;

    public b(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** For tests only: whether ad requests go unfilled. */
    public static void setNoFill(boolean value) {
        noFill = value;
    }

    /** Loads an ad. */
    public void a(com.google.android.gms.ads.d_2 request, d_2 callback) {
        if (!MobileAds.isInitialized() || adUnitId == null || adUnitId.isEmpty()) {
            callback.a(ERROR_CODE_INTERNAL_ERROR);
        } else if (noFill) {
            callback.a(ERROR_CODE_NO_FILL);
        } else {
            loaded = true;
            callback.a();
        }
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void a(Activity activity, c callback) {
        if (!loaded) {
            callback.a(ERROR_CODE_INTERNAL_ERROR);
            return;
        }
        loaded = false;
        callback.b();
        callback.a(new a(1));
        callback.a();
    }
}
