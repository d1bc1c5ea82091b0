// Stand-in for AdMob's rewarded ad load callback (the served SDK does not run here, and an ad
// service is not rebuilt).
package com.google.android.gms.ads.z;

public abstract class d_2 {
    /** Loaded. */
    public void a() {
    }

    /** Failed to load: 0 internal error, 3 no fill. */
    public void a(int errorCode) {
    }
}
