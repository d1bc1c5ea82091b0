/*
 * Runs an in-app purchase against the store's billing service in a fixed order. startSetup binds
 * the service and reports whether in-app billing is supported. launchPurchaseFlow fetches a buy
 * intent and starts it for a result, and handleActivityResult turns that result into a verified
 * Purchase. consume spends the purchase, and dispose unbinds. The bound service, the pending
 * request code and the pending listener are instance state shared by these calls, and until setup
 * connects the buy and consume steps fail with HELPER_NOT_SET_UP. Outcomes reach a listener as a
 * BillingResult carrying either the store's own response code or one of this class's negative
 * codes.
 */
package com.dalteDor.jadbal.error;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * In-app billing through the Bazaar store's billing service (API version 3): binds the service,
 * checks that in-app billing is supported, starts the store's buy intent for a result, verifies the
 * returned purchase with the app's RSA public key, consumes it, and unbinds.
 */
public class BillingHelper {
    /**
     * Gets setup's outcome: the store's isBillingSupported code, code 3 when the service can't be
     * bound or gives no binder, or -1001 when the call throws.
     */
    public interface SetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    /**
     * Gets the result of a purchase flow.
     */
    public interface InventoryListener {
        void onQueryInventoryFinished(BillingResult result, Purchase inv);
    }

    /**
     * Gets the result of consuming a purchase.
     */
    public interface PurchaseFinishedListener {
        void onPurchaseFinished(Purchase purchase, BillingResult result);
    }

    /**
     * Package-private so that BillingResult can compare against it; a store response of 0 is the
     * only success.
     */
    static final int RESPONSE_OK = 0;
    private static final int RESPONSE_BILLING_UNAVAILABLE = 3;
    /**
     * Codes from -1001 down are produced by this class, not by the store calls; none is 0, so
     * BillingResult.isFailure reports each as a failure.
     */
    private static final int HELPER_REMOTE_EXCEPTION = -1001;
    private static final int HELPER_BAD_RESPONSE = -1002;
    private static final int HELPER_VERIFICATION_FAILED = -1003;
    private static final int HELPER_SEND_INTENT_FAILED = -1004;
    private static final int HELPER_USER_CANCELLED = -1005;
    private static final int HELPER_NOT_SET_UP = -1008;
    /**
     * Passed to every service call made here.
     */
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";
    private static final String STORE_PACKAGE = "com.farsitel.bazaar";
    private static final String BIND_ACTION = "ir.cafebazaar.pardakht.InAppBillingService.BIND";

    /**
     * The application context is kept so the helper holds no Activity, and bindService and
     * unbindService both go through this same context.
     */
    private final Context context;
    private final String publicKey;
    /**
     * Non-null only after bindService accepted it; dispose uses this to decide whether there is
     * anything to unbind.
     */
    private ServiceConnection connection;
    /**
     * Set when the service connects and cleared on disconnect or dispose; while null, getBuyIntent
     * and consume fail with HELPER_NOT_SET_UP.
     */
    private IInAppBillingService service;
    private int purchaseRequestCode;
    /**
     * Non-null only while a started purchase flow still awaits its result; paired with
     * purchaseRequestCode.
     */
    private InventoryListener purchaseListener;

    public BillingHelper(Context context, String publicKey) {
        this.context = context.getApplicationContext();
        this.publicKey = publicKey;
    }

    /**
     * The listener is normally called from the connection callback once the service binds, not
     * from this call; only when bindService refuses is it called right here, with code 3.
     */
    public void startSetup(final SetupFinishedListener listener) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = IInAppBillingService.Stub.asInterface(binder);
                try {
                    // A null binder yields a null interface, which is reported as billing
                    // unavailable (code 3) through the CodedException caught below.
                    if (service == null) {
                        throw new CodedException(RESPONSE_BILLING_UNAVAILABLE, "The store serves no billing here");
                    }
                    // The store's answer is passed through as the result code, so any non-zero
                    // answer reaches the listener as a failure carrying that code.
                    int response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
                    listener.onSetupFinished(new BillingResult(response, response == RESPONSE_OK ? "Setup successful" : "In-app billing is not supported"));
                } catch (CodedException e) {
                    listener.onSetupFinished(e.getError());
                } catch (RemoteException e) {
                    listener.onSetupFinished(new BillingResult(HELPER_REMOTE_EXCEPTION, "Remote exception during setup"));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Later buy and consume calls fail as not set up until the service connects again.
                service = null;
            }
        };
        Intent bind = new Intent(BIND_ACTION).setPackage(STORE_PACKAGE);
        // The connection is dropped when binding is refused, so dispose won't try to unbind a
        // connection that never bound.
        if (!context.bindService(bind, connection, Context.BIND_AUTO_CREATE)) {
            connection = null;
            listener.onSetupFinished(new BillingResult(RESPONSE_BILLING_UNAVAILABLE, "The billing service is unavailable"));
        }
    }

    /**
     * The outcome reaches the listener here if the flow can't start, and otherwise later through
     * handleActivityResult.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, InventoryListener listener, String payload) {
        try {
            PendingIntent buyIntent = getBuyIntent(sku, payload);
            // The request code and listener are stored only once a buy intent is in hand, and
            // before the intent starts, so the result arriving at the activity finds them.
            purchaseRequestCode = requestCode;
            purchaseListener = listener;
            activity.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (CodedException e) {
            listener.onQueryInventoryFinished(e.getError(), null);
        } catch (IntentSender.SendIntentException e) {
            // The listener stored above is cleared, so a later result with this request code makes
            // handleActivityResult return false.
            purchaseListener = null;
            listener.onQueryInventoryFinished(new BillingResult(HELPER_SEND_INTENT_FAILED, "Could not start the purchase"), null);
        }
    }

    /**
     * Returns false when the result is not of the purchase flow.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A result counts only if its request code matches and a flow is pending; anything else is
        // left for the caller to handle.
        if (requestCode != purchaseRequestCode || purchaseListener == null) {
            return false;
        }
        InventoryListener listener = purchaseListener;
        // The listener is cleared before the callback, so each flow gets one result and a repeated
        // delivery of the same code returns false.
        purchaseListener = null;
        try {
            Purchase purchase = readPurchase(resultCode, data);
            listener.onQueryInventoryFinished(new BillingResult(RESPONSE_OK, "Purchase successful"), purchase);
        } catch (CodedException e) {
            listener.onQueryInventoryFinished(e.getError(), null);
        }
        return true;
    }

    /**
     * Calls the listener exactly once, synchronously, with the same purchase. The store's code is
     * passed through; for example, a non-zero consume response becomes "Could not consume <sku>"
     * with that code.
     */
    public void consume(Purchase purchase, PurchaseFinishedListener listener) {
        BillingResult result;
        try {
            if (service == null) {
                throw new CodedException(HELPER_NOT_SET_UP, "Billing is not set up");
            }
            int response = service.consumePurchase(API_VERSION, context.getPackageName(), purchase.getToken());
            result = new BillingResult(response, response == RESPONSE_OK ? "Consumed " + purchase.getSku() : "Could not consume " + purchase.getSku());
        } catch (CodedException e) {
            result = e.getError();
        } catch (RemoteException e) {
            result = new BillingResult(HELPER_REMOTE_EXCEPTION, "Remote exception while consuming");
        }
        listener.onPurchaseFinished(purchase, result);
    }

    public void dispose() {
        // Only a connection that bindService accepted is unbound.
        if (connection != null) {
            context.unbindService(connection);
        }
        connection = null;
        service = null;
        // A result arriving after dispose is then not handled by handleActivityResult.
        purchaseListener = null;
    }

    private PendingIntent getBuyIntent(String sku, String payload) throws CodedException {
        if (service == null) {
            throw new CodedException(HELPER_NOT_SET_UP, "Billing is not set up");
        }
        try {
            Bundle response = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, payload);
            int code = response.getInt("RESPONSE_CODE");
            PendingIntent buyIntent = response.getParcelable("BUY_INTENT");
            // Example: store code 0 with no BUY_INTENT becomes -1002, while a store code of 7
            // stays 7; both fail the flow.
            if (code != RESPONSE_OK || buyIntent == null) {
                throw new CodedException(code == RESPONSE_OK ? HELPER_BAD_RESPONSE : code, "Could not buy " + sku);
            }
            return buyIntent;
        } catch (RemoteException e) {
            // The RemoteException is kept as the cause.
            throw new CodedException(HELPER_REMOTE_EXCEPTION, "Remote exception while buying", e);
        }
    }

    private Purchase readPurchase(int resultCode, Intent data) throws CodedException {
        // Any result code other than RESULT_OK, a cancel included, maps to -1005 before the data
        // is read.
        if (resultCode != Activity.RESULT_OK) {
            throw new CodedException(HELPER_USER_CANCELLED, "The purchase was cancelled");
        }
        // RESULT_OK with no data counts as a bad response. A data intent without RESPONSE_CODE
        // counts as 0, leaving the decision to the signature check below.
        int response = data == null ? HELPER_BAD_RESPONSE : data.getIntExtra("RESPONSE_CODE", RESPONSE_OK);
        if (response != RESPONSE_OK) {
            throw new CodedException(response, "The purchase failed");
        }
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        // The signature is checked before parsing, so data that fails the check never becomes a
        // Purchase.
        if (purchaseData == null || signature == null || !verify(purchaseData, signature)) {
            throw new CodedException(HELPER_VERIFICATION_FAILED, "The purchase's signature does not verify");
        }
        try {
            return new Purchase(purchaseData);
        } catch (JSONException e) {
            throw new CodedException(HELPER_BAD_RESPONSE, "Unreadable purchase data", e);
        }
    }

    private boolean verify(String purchaseData, String signature) {
        try {
            // The Base64 key is decoded into an X.509 RSA key on every call. A malformed key or
            // malformed Base64 throws, and the catch below turns that into a failed check.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The signature covers the exact UTF-8 bytes of the JSON string as delivered, so that
            // string must be verified as received.
            verifier.update(purchaseData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // Base64.decode throws IllegalArgumentException on malformed input; every error here
            // reads as not verified.
            return false;
        }
    }
}
