/*
 * Runs one in-app coin purchase as its own activity: onCreate checks that a given store package is
 * installed, sets up BillingHelper and starts the purchase flow for the "plan" extra. The
 * inventory listener consumes the purchase, and the finish listener adds the pack's coins to
 * GameDatabase and notifies AppState.purchaseCallback; both end by showing a toast for
 * paymentStatus and finishing. onDestroy disposes the helper and nulls the billing field, which
 * each listener checks first, so late callbacks just finish.
 */
package com.dalteDor.jadbal;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.dalteDor.jadbal.database.GameDatabase;
import com.dalteDor.jadbal.error.BillingHelper;
import com.dalteDor.jadbal.error.BillingResult;
import com.dalteDor.jadbal.error.Purchase;

public class MyBuyActivity extends Activity {
    /**
     * Product id from the "plan" extra; stays null when the intent has no extras and is passed
     * unchanged to launchPurchaseFlow.
     */
    String planId;
    public BillingHelper billing;
    /**
     * Read by showPaymentMessage; set to 1 on any failure and otherwise to the purchase's own
     * status.
     */
    int paymentStatus;

    public MyBuyActivity() {
    }

    /**
     * نمایش پیغام های مناسب پس از دریافت نتیجه خرید
     */
    public void showPaymentMessage() {
        // Maps the code to a string: 0 is success, 1 and 2 share the cancel message, 3 to 8 each
        // have an error message, and any other value returns without a toast, e.g. status 9 shows
        // nothing.
        int id;
        // status codes of the billing response
        switch (paymentStatus) {
            case 0:
                id = R.string.app_payment_ok;
                break;
            case 1:
            case 2:
                id = R.string.app_payment_cancel;
                break;
            case 3:
                id = R.string.app_payment_not_support;
                break;
            case 4:
                id = R.string.app_product_not_exist;
                break;
            case 5:
                id = R.string.app_api_not_valid;
                break;
            case 6:
                id = R.string.app_error_in_payment;
                break;
            case 7:
                id = R.string.app_error_in_buy;
                break;
            case 8:
                id = R.string.app_error_in_consume;
                break;
            default:
                return;
        }

        Toast.makeText(this, getResources().getString(id), Toast.LENGTH_SHORT).show();
    }

    public BillingHelper.InventoryListener inventoryListener = new BillingHelper.InventoryListener() {
        @Override
        public void onQueryInventoryFinished(BillingResult result, Purchase inv) {
            // if we were disposed of in the meantime, quit.
            if (billing == null) {
                finish();
                return;
            }

            // A failed query ends the activity at once with the cancel message, since status 1
            // maps to app_payment_cancel.
            if (result.isFailure()) {
                paymentStatus = 1;

                showPaymentMessage();
                finish();
            } else {
                // Consumption reports back through purchaseFinishedListener, which credits the
                // coins; the status is copied from the purchase afterwards.
                billing.consume(inv, purchaseFinishedListener);

                paymentStatus = inv.getStatus();
            }

        }
    };

    public boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installed = false;
        }
        return installed;
    }

    BillingHelper.PurchaseFinishedListener purchaseFinishedListener = new BillingHelper.PurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(Purchase purchase, BillingResult result) {
            // if we were disposed of in the meantime, quit.
            if (billing == null) {
                finish();
                return;
            }

            // Only the failure branch changes paymentStatus, so on success the toast uses the
            // value stored earlier.
            if (result.isFailure()) {
                paymentStatus = 1;
            } else {
                // Reads the balance, adds the pack's coins and writes it back, e.g. 100 coins plus
                // sku2000 ("m2000") gives 450. A sku matching none of the six adds nothing but is
                // still saved and still triggers the callback.
                GameDatabase gameDatabase = new GameDatabase(getApplicationContext());
                int credits = gameDatabase.getCoins();
                if (purchase.getSku().equals(AppState.sku500)) {
                    credits += 60;
                } else if (purchase.getSku().equals(AppState.sku1000)) {
                    credits += 150;
                } else if (purchase.getSku().equals(AppState.sku2000)) {
                    credits += 350;
                } else if (purchase.getSku().equals(AppState.sku4000)) {
                    credits += 800;
                } else if (purchase.getSku().equals(AppState.sku8000)) {
                    credits += 2000;
                } else if (purchase.getSku().equals(AppState.sku10000)) {
                    credits += 4000;
                }

                gameDatabase.setCoins(credits);
                // The new total is saved and the database closed before AppState.purchaseCallback
                // is notified.
                gameDatabase.close();

                if (AppState.purchaseCallback != null)
                    AppState.purchaseCallback.onPurchaseCompleted();
            }

            showPaymentMessage();
            finish();
        }
    };

    /**
     * When billing is null the result goes nowhere, not even to super; otherwise super sees it
     * only if the helper did not handle it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (billing != null && !billing.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so pass it on to the superclass
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without that package the activity shows a long toast and finishes before reading the key
        // or creating the helper.
        boolean isBazarInstalled = isPackageInstalled("com.farsitel.bazaar");
        if (isBazarInstalled == false) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.app_bazar_not_install), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        String rsaKey = getResources().getString(R.string.RsaKey);
        // get data send to activity
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            planId = extras.getString("plan");
        }

        billing = new BillingHelper(this, rsaKey);

        // If startSetup throws, a retry toast is shown and the activity finishes; a setup that
        // reports failure, or ends after onDestroy cleared billing, finishes without a toast.
        try {
            billing.startSetup(new BillingHelper.SetupFinishedListener() {
                @Override
                public void onSetupFinished(BillingResult result) {
                    if (result.isFailure() || billing == null) {
                        finish();
                        return;
                    }

                    // Starts the purchase for planId with 0 and an empty string as the remaining
                    // arguments; inventoryListener receives the outcome.
                    billing.launchPurchaseFlow(MyBuyActivity.this,
                            planId,
                            0,
                            inventoryListener
                            , "");
                }
            });
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.app_try_again), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing billing sends later listener calls down their early finish path instead of
        // using a disposed helper.
        try {
            if (billing != null)
                billing.dispose();
            billing = null;
        } catch (Exception e) {

        }
    }
}
