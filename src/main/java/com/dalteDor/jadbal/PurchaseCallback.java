package com.dalteDor.jadbal;

/**
 * Notified after a purchase has added coins.
 */
public interface PurchaseCallback {
    /**
     * Called only after the new coin total is saved and the database closed.
     */
    void onPurchaseCompleted();
}
