/*
 * Application class that initializes the Google Mobile Ads and Tapsell SDKs when the process
 * starts.
 */
package com.dalteDor.jadbal;

import com.google.android.gms.ads.MobileAds;

import common.app.BaseApplication;

import ir.tapsell.sdk.Tapsell;

public class G extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);
        Tapsell.initialize(this, getString(R.string.app_tapsel_key));

    }
}
