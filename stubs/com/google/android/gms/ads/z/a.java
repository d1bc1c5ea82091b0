// Stand-in for AdMob's reward item (the served SDK does not run here, and an ad service is not
// rebuilt).
package com.google.android.gms.ads.z;

public class a {
    private final int amount;

    public a(int amount) {
        this.amount = amount;
    }

    /** The amount. */
    public int i() {
        return amount;
    }
}
