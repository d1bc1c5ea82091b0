// Stand-in for the Bazaar store's in-app billing service and purchase screen (the store is a host
// app, not rebuilt here). It supports in-app billing, hands out a buy intent for its purchase
// screen, and consumes what it sold. The purchase screen answers unpaid (the user cancelled) unless
// a test's own call to payNextPurchase says otherwise; a paid purchase is signed with the
// stand-in's own key, made at run time, never with a key that the app's RsaKey holds.
package ir.cafebazaar.pardakht;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class InAppBillingService extends Service {
    public static final String BIND_ACTION = "ir.cafebazaar.pardakht.InAppBillingService.BIND";
    static final int RESPONSE_OK = 0;
    static final int RESPONSE_USER_CANCELED = 1;
    static final int RESPONSE_BILLING_UNAVAILABLE = 3;
    static final int RESPONSE_ITEM_UNAVAILABLE = 4;
    static final int RESPONSE_ERROR = 6;
    static final int RESPONSE_ITEM_NOT_OWNED = 8;
    private static boolean billingSupported = true;
    private static boolean payNext;
    private static final Set<String> unconsumedTokens = new HashSet<>();
    private static KeyPair storeKey;

    /** For tests only. */
    public static void setBillingSupported(boolean supported) {
        billingSupported = supported;
    }

    /** For tests only: the next purchase is paid. */
    public static void payNextPurchase() {
        payNext = true;
    }

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return billingSupported && apiVersion >= 3 && "inapp".equals(type) ? RESPONSE_OK : RESPONSE_BILLING_UNAVAILABLE;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle response = new Bundle();
            if (sku == null || sku.isEmpty()) {
                response.putInt("RESPONSE_CODE", RESPONSE_ITEM_UNAVAILABLE);
                return response;
            }
            Intent screen = new Intent(InAppBillingService.this, PurchaseActivity.class)
                    .putExtra("packageName", packageName)
                    .putExtra("sku", sku)
                    .putExtra("developerPayload", developerPayload);
            response.putInt("RESPONSE_CODE", RESPONSE_OK);
            response.putParcelable("BUY_INTENT", PendingIntent.getActivity(InAppBillingService.this, 0, screen,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            return response;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            return unconsumedTokens.remove(purchaseToken) ? RESPONSE_OK : RESPONSE_ITEM_NOT_OWNED;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The store's purchase screen: answers at once. */
    public static class PurchaseActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Unlike the real store screen, which waits for the user, this one answers at once
            // with a cancel unless payNextPurchase was called; a paid answer then clears that
            // flag.
            if (!payNext) {
                setResult(RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", RESPONSE_USER_CANCELED));
            } else {
                payNext = false;
                try {
                    setResult(Activity.RESULT_OK, paidResult(getIntent()));
                } catch (Exception e) {
                    setResult(RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", RESPONSE_ERROR));
                }
            }
            finish();
        }

        private static Intent paidResult(Intent request) throws Exception {
            String token = UUID.randomUUID().toString();
            String data = new JSONObject()
                    .put("orderId", UUID.randomUUID().toString())
                    .put("packageName", request.getStringExtra("packageName"))
                    .put("productId", request.getStringExtra("sku"))
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("developerPayload", request.getStringExtra("developerPayload"))
                    .put("purchaseToken", token)
                    .toString();
            if (storeKey == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                storeKey = generator.generateKeyPair();
            }
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(storeKey.getPrivate());
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            unconsumedTokens.add(token);
            return new Intent()
                    .putExtra("RESPONSE_CODE", RESPONSE_OK)
                    .putExtra("INAPP_PURCHASE_DATA", data)
                    .putExtra("INAPP_DATA_SIGNATURE", Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
        }
    }
}
