/*
 * Robolectric tests of MyBuyActivity buying the 1000 plan against an imitation of the Bazaar
 * billing service. The cases are: no store, billing unsupported, a cancelled purchase, and a paid
 * purchase whose signature does not verify. They also check parsing of Purchase JSON. installStore
 * makes the app see the store package and binds its service, buy starts the activity and drains
 * the main looper, and answerPurchase plays the store's purchase screen. Billing support is a
 * static switch, so it is restored after each test.
 */
package com.dalteDor.jadbal;

import static com.dalteDor.jadbal.Finger.storedCoins;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.dalteDor.jadbal.error.Purchase;

import ir.cafebazaar.pardakht.InAppBillingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyBuyActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * billingSupported is static, so a test that turns it off would otherwise leave it off for the
     * tests that follow.
     */
    @After
    public void supportBilling() {
        InAppBillingService.setBillingSupported(true);
    }

    /** The store as a host: its package installed and its billing service bound to the stand-in. */
    private void installStore() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.farsitel.bazaar";
        // The installed package lets the app find the store. The bind mapping then hands the
        // service binder to any bindService call that uses the store's bind action and package.
        shadowOf(app.getPackageManager()).installPackage(store);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(InAppBillingService.BIND_ACTION).setPackage("com.farsitel.bazaar"),
                new ComponentName("com.farsitel.bazaar", InAppBillingService.class.getName()),
                Robolectric.buildService(InAppBillingService.class).create().get().onBind(null));
    }

    private MyBuyActivity buy() {
        MyBuyActivity buy = Robolectric.buildActivity(MyBuyActivity.class, new Intent().putExtra("plan", AppState.sku1000)).setup().get();
        // Runs the tasks queued on the main looper, such as the service connection callback, so
        // the purchase flow has advanced before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return buy;
    }

    /** The store's purchase screen answers, and its result goes back to the activity. */
    private static int answerPurchase(MyBuyActivity buy) throws Exception {
        ShadowActivity.IntentSenderRequest request = shadowOf(buy).getLastIntentSenderRequest();
        // Fires the buy intent that the activity started for a result. This starts the purchase
        // screen, which the next lines build and run.
        request.send();
        Intent screenIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(InAppBillingService.PurchaseActivity.class, screenIntent).create().get();
        // The screen sets its result in onCreate, and that result goes back to the activity under
        // the original request code, as the platform would return it.
        shadowOf(buy).callOnActivityResult(request.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return shadowOf(screen).getResultCode();
    }

    @Test
    public void withoutTheStore_showsNotInstalledAddsNoCoinsAndFinishes() {
        MyBuyActivity buy = buy();
        assertEquals(app.getString(R.string.app_bazar_not_install), ShadowToast.getTextOfLatestToast());
        assertTrue(buy.isFinishing());
        // 300 is GameDatabase's default coin count, so no coins were added.
        assertEquals(300, storedCoins());
    }

    @Test
    public void withTheStore_anUnpaidPurchaseShowsCancelAddsNoCoinsAndFinishes() throws Exception {
        installStore();
        MyBuyActivity buy = buy();
        assertEquals(Activity.RESULT_CANCELED, answerPurchase(buy));
        assertEquals(app.getString(R.string.app_payment_cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(buy.isFinishing());
        assertEquals(300, storedCoins());
    }

    @Test
    public void withTheStore_failingSetupFinishesWithNoPurchase() {
        installStore();
        InAppBillingService.setBillingSupported(false);
        MyBuyActivity buy = buy();
        assertTrue(buy.isFinishing());
        // No intent-sender request means the activity stopped before it asked for a buy intent.
        assertNull(shadowOf(buy).getLastIntentSenderRequest());
    }

    @Test
    public void withTheStore_aPaidPurchaseSignedByAnotherKeyDoesNotVerify() throws Exception {
        installStore();
        InAppBillingService.payNextPurchase();
        MyBuyActivity buy = buy();
        // The screen does pay, but it signs with a key made at run time. The app's verification
        // rejects it, so it shows the cancel message and the coins stay at 300.
        assertEquals(Activity.RESULT_OK, answerPurchase(buy));
        assertEquals(app.getString(R.string.app_payment_cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(buy.isFinishing());
        assertEquals(300, storedCoins());
    }

    @Test
    public void purchaseData_givesTheProductIdStatusAndToken() throws Exception {
        // The parser reads the product id, the purchase state and the token from the JSON; the
        // order id is not checked.
        Purchase purchase = new Purchase("{\"orderId\":\"1\",\"productId\":\"m500\",\"purchaseState\":1,\"purchaseToken\":\"tok-9\"}");
        assertEquals("m500", purchase.getSku());
        assertEquals(1, purchase.getStatus());
        assertEquals("tok-9", purchase.getToken());
    }
}
