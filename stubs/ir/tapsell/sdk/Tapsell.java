// Stand-in for the Tapsell ad SDK (not served by any registry, and an ad service is not rebuilt):
// once initialized with an app key, every request fills unless a test's own call to setNoFill says
// otherwise; showing an available ad opens it, rewards it and closes it.
package ir.tapsell.sdk;

import android.app.Application;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class Tapsell {
    private static String appKey;
    private static boolean noFill;
    private static int adCount;
    private static final Set<String> availableAds = new HashSet<>();

    private Tapsell() {
    }

    public static void initialize(Application application, String key) {
        appKey = key;
    }

    /** For tests only: whether ad requests go unfilled. */
    public static void setNoFill(boolean value) {
        noFill = value;
    }

    public static void requestAd(Context context, String zoneId, TapsellAdRequestOptions options, TapsellAdRequestListener listener) {
        if (appKey == null || appKey.isEmpty()) {
            listener.onError("Tapsell is not initialized");
        } else if (noFill) {
            listener.onError("No ad is available");
        } else {
            String adId = zoneId + "-" + (++adCount);
            availableAds.add(adId);
            listener.onAdAvailable(adId);
        }
    }

    public static void showAd(Context context, String zoneId, String adId, TapsellShowOptions options, TapsellAdShowListener listener) {
        if (!availableAds.remove(adId)) {
            listener.onError("The ad is not available");
            return;
        }
        listener.onOpened();
        listener.onRewarded(true);
        listener.onClosed();
    }
}
