// Stand-in for AdMob's ad request (the served SDK does not run here, and an ad service is not
// rebuilt).
package com.google.android.gms.ads;

public class d_2 {
    /** Builder. */
    public static class a {
        /** Builds the request. */
        public d_2 a() {
            return new d_2();
        }
    }
}
