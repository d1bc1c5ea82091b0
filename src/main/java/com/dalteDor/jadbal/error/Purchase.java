/*
 * Reads one purchase's JSON. productId is required, so its absence throws JSONException.
 * purchaseState falls back to 0 and purchaseToken to an empty string when missing.
 */
package com.dalteDor.jadbal.error;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store's purchase data describes it.
 */
public class Purchase {
    private final String sku;
    private final int status;
    private final String token;

    public Purchase(String purchaseData) throws JSONException {
        JSONObject json = new JSONObject(purchaseData);
        sku = json.getString("productId");
        status = json.optInt("purchaseState");
        token = json.optString("purchaseToken");
    }

    public String getSku() {
        return sku;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }
}
