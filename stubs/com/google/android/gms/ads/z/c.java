// Stand-in for AdMob's rewarded ad show callback (the served SDK does not run here, and an ad
// service is not rebuilt).
package com.google.android.gms.ads.z;

public abstract class c {
    /** Closed. */
    public void a() {
    }

    /** Failed to show. */
    public void a(int errorCode) {
    }

    /** The user earned the reward. */
    public void a(a rewardItem) {
    }

    /** Opened. */
    public void b() {
    }
}
