/*
 * Builds a store link carrying this app's package name and starts it in a new task, since the
 * given context need not be an Activity. The first launcher pins its intent to one store package
 * with ACTION_EDIT. The other two go to whatever app handles their URI scheme. When no app takes
 * the intent, the exception is printed and not rethrown.
 */
package com.dalteDor.jadbal.util.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in a store. With no app to take the intent, nothing opens.
 */
public final class MarketLauncher {
    private MarketLauncher() {
    }

    public static void launchBazaar(Context context) {
        open(context, new Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=" + context.getPackageName()))
                .setPackage("com.farsitel.bazaar"));
    }

    public static void launchMyket(Context context) {
        open(context, new Intent(Intent.ACTION_VIEW, Uri.parse("myket://comment?id=" + context.getPackageName())));
    }

    public static void launchDefaultStore(Context context) {
        open(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    private static void open(Context context, Intent intent) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
