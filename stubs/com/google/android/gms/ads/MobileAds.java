// Stand-in for AdMob's MobileAds (the served SDK does not run here, and an ad service is not
// rebuilt): ads load only once it is initialized.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
