/*
 * Runs one rewarded-ad attempt for an Activity. load() creates the object held in adMobAd from the
 * unit ID and requests it. Every failure on that path, whether while loading, at the check before
 * showing or while showing, falls through to a cached Tapsell request. Whichever provider delivers
 * an ad tells the listener onAdReady and then shows that ad at once. Reward results reach
 * onRewarded, and onAdFailed is raised only from Tapsell's request or show errors. The activity,
 * IDs and listener are fixed at construction and used by every callback.
 */
package com.dalteDor.jadbal.reward;

import android.app.Activity;

import com.google.android.gms.ads.z.b;
import com.google.android.gms.ads.z.c;
import com.google.android.gms.ads.z.d_2;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellShowOptions;

import timber.log.Timber;

public class RewardAdManager {

    private Activity activity;
    /**
     * Replaced on each load() call, and showAdMob reads the instance from the latest load.
     */
    private b adMobAd;

    private String adMobUnitId;
    private String tapsellZoneId;

    private RewardListener listener;

    public RewardAdManager(Activity activity, String adMobUnitId, String tapsellZoneId, RewardListener listener) {
        this.activity = activity;

        this.adMobUnitId = adMobUnitId;
        this.tapsellZoneId = tapsellZoneId;

        this.listener = listener;
    }

    /**
     * onAdReady can fire twice in one attempt if the first ad is ready but fails to show and the
     * Tapsell fallback then succeeds.
     */
    public interface RewardListener {
        void onAdReady();

        void onRewarded(Boolean rewarded);

        void onAdFailed();
    }

    // AdMob is tried first; Tapsell is the fallback whenever AdMob fails.
    public void load() {
        loadAdMob();
    }

    private void loadAdMob() {
        adMobAd = new b(activity, adMobUnitId);
        d_2 adLoadCallback = new d_2() {
            @Override
            public void a() {
                Timber.d("-AdMob:" + "onRewardedAdLoaded");
                listener.onAdReady();

                // Showing follows readiness directly, so callers must not show the ad themselves.
                showAdMob();
            }

            @Override
            public void a(int errorCode) {
                Timber.d("-AdMob:" + "onRewardedAdFailedToLoad %d", errorCode);

                // Load errors here never reach the listener, because Tapsell settles the final
                // outcome.
                loadTapsell();
            }
        };

        adMobAd.a(new com.google.android.gms.ads.d_2.a().a(), adLoadCallback);
    }

    private void loadTapsell() {
        Tapsell.requestAd(activity, tapsellZoneId, new TapsellAdRequestOptions(TapsellAdRequestOptions.CACHE_TYPE_CACHED), new TapsellAdRequestListener() {
            @Override
            public void onAdAvailable(String adId) {
                Timber.d("-Tapsell:" + "onAdAvailable %s", adId);
                listener.onAdReady();

                showTapsellAd(adId);
            }

            @Override
            public void onError(String message) {
                Timber.d("-Tapsell:" + "onError %s", message);
                // Tapsell is reached only after the first path has failed, so this error ends the
                // attempt with no ad.
                listener.onAdFailed();
            }
        });
    }

    private void showAdMob() {
        // When this check on adMobAd is false, the Tapsell fallback runs instead of a show.
        if (adMobAd.a()) {

            c adShowCallback = new c() {
                @Override
                public void a() {
                    Timber.d("-AdMob:" + "onRewardedAdClosed");
                }

                @Override
                public void a(int errorCode) {
                    Timber.d("-AdMob:" + "onRewardedAdFailedToShow %d", errorCode);

                    loadTapsell();
                }

                @Override
                public void a(com.google.android.gms.ads.z.a rewardItem) {
                    Timber.d("-AdMob:" + "onUserEarnedReward %s", rewardItem.i());
                    // Always passes true, and the reward item is only logged.
                    listener.onRewarded(true);

                }

                @Override
                public void b() {
                    Timber.d("-AdMob:" + "onRewardedAdOpened");
                }
            };

            adMobAd.a(activity, adShowCallback);

        } else {
            Timber.d("The rewarded AdMob wasn't loaded yet.");

            loadTapsell();
        }
    }

    private void showTapsellAd(String adId) {
        TapsellShowOptions showOptions = new TapsellShowOptions();
        showOptions.isBackDisabled();
        showOptions.setRotationMode(1);

        Tapsell.showAd(activity, tapsellZoneId, adId, showOptions, new TapsellAdShowListener() {
            @Override
            public void onClosed() {
                Timber.d("-Tapsell:" + "onClosed");
            }

            @Override
            public void onError(String message) {
                Timber.d("-Tapsell:" + "onError %s", message);
                listener.onAdFailed();
            }

            @Override
            public void onOpened() {
                Timber.d("-Tapsell:" + "onOpened");
            }

            @Override
            public void onRewarded(boolean rewarded) {
                Timber.d("-Tapsell:" + "onRewarded %s", String.valueOf(rewarded));
                // Tapsell's flag is forwarded as given, so false can reach onRewarded only on this
                // path.
                listener.onRewarded(rewarded);

            }
        });
    }
}
