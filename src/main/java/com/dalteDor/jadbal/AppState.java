package com.dalteDor.jadbal;

import android.content.SharedPreferences;

/**
 * A class that holds the current state of our app.
 */
public class AppState {
    /**
     * Must be assigned before RewardAdDialog saves ad times; until then those saves fail and only
     * print.
     */
    public static SharedPreferences prefs;

    public enum ActionKind {
        CHANGE,
        NEXT_LEVEL
    }

    // product ids of the coin packs
    public static String sku500 = "m500";
    public static String sku1000 = "m1000";
    public static String sku2000 = "m2000";
    public static String sku4000 = "m4000";
    public static String sku8000 = "m8000";
    public static String sku10000 = "m10000";


    public static int currentLevel = 0;
    /**
     * A single global listener; null means no notification.
     */
    public static PurchaseCallback purchaseCallback = null;

    // instance of graphic
    public static GameResources resources = new GameResources();
}
