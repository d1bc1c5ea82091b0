// Stand-in for the Tapsell ad SDK's request listener (not served by any registry).
package ir.tapsell.sdk;

public abstract class TapsellAdRequestListener {
    public void onAdAvailable(String adId) {
    }

    public void onError(String message) {
    }
}
