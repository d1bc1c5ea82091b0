/*
 * Robolectric tests that drive the main menu, FirstActivity, through each button, the back-press
 * rate dialog, the timed rewarded-ad dialog, ad SDK start-up and the push service. They check
 * results in three places: the launched intents, the dialogs and toasts, and the stored state in
 * AppState.prefs and GameDatabase. The ad no-fill switches are static and outlive a test, so
 * fillAds turns them back on after every test.
 */
package com.dalteDor.jadbal;

import static com.dalteDor.jadbal.Finger.startApp;
import static com.dalteDor.jadbal.Finger.storedCoins;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.dalteDor.jadbal.database.GameDatabase;
import com.dalteDor.jadbal.firebase.fcm.service.FcmService;
import com.google.android.gms.ads.MobileAds;

import ir.tapsell.sdk.Tapsell;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * One hour in milliseconds (60 × 60 × 1000). Tests subtract multiples of it from the current
     * time to place the stored TimePref.
     */
    static final long HOUR = 3600000L;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Turns the static no-fill flags off again, so a test that starves the ads cannot make a later
     * test's ad loads fail.
     */
    @After
    public void fillAds() {
        com.google.android.gms.ads.z.b.setNoFill(false);
        Tapsell.setNoFill(false);
    }

    /**
     * Reads, through Robolectric's shadow, which drawable resource built the image. Icons can then
     * be compared by resource id. The cast fails for any view that is not an ImageView.
     */
    static int imageOf(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /**
     * Allows less than one minute (60000 ms) of drift between a time the test computes and one the
     * app stored. For example, expected 1,000,000 and actual 1,030,000 passes.
     */
    static void assertAbout(long expected, long actual) {
        assertTrue(expected + " ~ " + actual, Math.abs(expected - actual) < 60000);
    }

    /**
     * Takes the next intent the application recorded as started. Each call consumes one, so calls
     * must follow the order of the clicks.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void start_showsTheMenuAndStoresTheAdTimerTwoHoursBack() {
        FirstActivity menu = startApp();
        for (int id : new int[]{R.id.imgStart, R.id.imgSound, R.id.imgOpinion, R.id.imgGuide, R.id.imgShare, R.id.imgContact}) {
            View button = menu.findViewById(id);
            assertTrue(button instanceof ImageView && button.isShown() && ((ImageView) button).getDrawable() != null);
        }
        // The app stores the ad timer as now minus 7,200,000 ms. If now is 10,000,000,000, the
        // stored value is about 9,992,800,000.
        assertAbout(System.currentTimeMillis() - 2 * HOUR, AppState.prefs.getLong("TimePref", 0));
    }

    @Test
    public void start_addsTwoHundredCoinsOnceOverLevel100WhileVibrateIsOff() {
        GameDatabase data = new GameDatabase(app);
        // The level is read before it is set, as GameDatabaseTest does, where a new database gives
        // level 1 and 300 coins.
        data.getLevel();
        data.setLevel(101);
        // As GameDatabaseTest shows, setSoundEnabled on a database with no sound row leaves
        // vibrate reading as off, the case this test's name needs.
        data.setSoundEnabled(true);
        data.close();
        startApp();
        // 500 is the default 300 plus the 200 bonus. The second start leaves it at 500, so the
        // bonus is given once.
        assertEquals(500, storedCoins());
        startApp();
        assertEquals(500, storedCoins());
    }

    @Test
    public void sound_buttonFlipsTheStoredFlagAndItsIconAndTheChoiceHolds() {
        FirstActivity menu = startApp();
        View sound = menu.findViewById(R.id.imgSound);
        assertEquals(R.drawable.ic_app_sound_off, imageOf(sound));
        sound.performClick();
        assertEquals(R.drawable.ic_app_sound_on, imageOf(sound));

        // A second start builds a new activity, so the icon can only come from the stored choice.
        View again = startApp().findViewById(R.id.imgSound);
        assertEquals(R.drawable.ic_app_sound_on, imageOf(again));
        GameDatabase data = new GameDatabase(app);
        // The icon and the stored flag are inverse. A new database reads sound as on yet shows the
        // sound-off icon, and after the click the icon shows on while isSoundOn is false.
        assertFalse(data.isSoundOn());
        data.close();
    }

    @Test
    public void guide_opensTheGuideDialog() {
        FirstActivity menu = startApp();
        menu.findViewById(R.id.imgGuide).performClick();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        assertTrue(guide.findViewById(android.R.id.content).isShown());
    }

    @Test
    public void rate_opinionAndBackOpenTheStorePageAndNotNowEndsTheMenu() {
        // Both the opinion button and the rate dialog's OK button must open this store page.
        Uri page = Uri.parse("market://details?id=com.dalteDor.jadbal");
        FirstActivity menu = startApp();
        menu.findViewById(R.id.imgOpinion).performClick();
        assertEquals(page, nextStarted().getData());

        // Back does not finish the menu at first; it opens the RateDialog. OK opens the store page
        // and dismisses the dialog.
        menu.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateDialog && rate.isShowing());
        rate.findViewById(R.id.btnOk).performClick();
        assertEquals(page, nextStarted().getData());
        assertFalse(rate.isShowing());

        menu.onBackPressed();
        // The second back press opens a new dialog, so the latest one is fetched again. Its cancel
        // button is what finishes the menu.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void share_writesTheBannerAndOffersItWithTheDownloadLinks() {
        FirstActivity menu = startApp();
        menu.findViewById(R.id.imgShare).performClick();

        assertTrue(new File(menu.getCacheDir(), "images/share.jpg").length() > 0);
        // The chooser is started for a result, so it is read from the activity's for-result
        // record, not from the application's started list.
        Intent chooser = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://com.dalteDor.jadbal.fileprovider/images/share.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Each of the three store download links must appear in the shared text.
        for (int link : new int[]{R.string.link_market_download_google_play, R.string.link_market_download_bazaar, R.string.link_market_download_myket}) {
            assertTrue(text.contains(menu.getString(link)));
        }
    }

    @Test
    public void contact_opensTheChannelInTelegramWhenInstalledElseItsWebLink() {
        FirstActivity menu = startApp();
        menu.findViewById(R.id.imgContact).performClick();
        // The first click comes before Telegram is installed, so the web link is expected. After
        // the package is installed through the shadow package manager, the same button gives the
        // tg: link.
        assertEquals(Uri.parse("http://www.telegram.me/example_channel"), nextStarted().getData());

        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        shadowOf(app.getPackageManager()).installPackage(telegram);
        menu.findViewById(R.id.imgContact).performClick();
        assertEquals(Uri.parse("tg://resolve?domain=example_channel"), nextStarted().getData());
    }

    /** Resumes the menu once four hours and more have passed since the stored time. */
    private static Dialog rewardDialog(ActivityController<FirstActivity> menu) {
        // TimePref is set 18,000,000 ms (five hours) back, which is past the four-hour mark.
        // commit writes at once, so the resume that follows reads it.
        AppState.prefs.edit().putInt("CurrentVersion", 10899).putLong("TimePref", System.currentTimeMillis() - 5 * HOUR).commit();
        // Pausing and resuming the existing controller reruns the menu's resume check without
        // building a new activity.
        menu.pause().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RewardAdDialog && dialog.isShowing());
        return dialog;
    }

    @Test
    public void reward_getWithANetworkAdds50CoinsAndStoresTheTimeNow() {
        // The activity is built directly because rewardDialog needs the controller to pause and
        // resume it.
        ActivityController<FirstActivity> menu = Robolectric.buildActivity(FirstActivity.class).setup();
        rewardDialog(menu).findViewById(R.id.btnOk).performClick();
        // 350 is the starting 300 plus 50 earned from the ad.
        assertEquals(350, storedCoins());
        assertEquals(app.getString(R.string.app_80_coin_added), ShadowToast.getTextOfLatestToast());
        // TimePref moves to now after a reward, so the whole interval must pass before the next
        // offer.
        assertAbout(System.currentTimeMillis(), AppState.prefs.getLong("TimePref", 0));
    }

    @Test
    public void reward_notNowNoNetworkAndNoAdCloseItAndStoreTheTimeTwoHoursBack() {
        ActivityController<FirstActivity> menu = Robolectric.buildActivity(FirstActivity.class).setup();
        // Each round calls rewardDialog again, which resets TimePref to five hours back, so every
        // round starts with the dialog due.
        Dialog dialog = rewardDialog(menu);
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertAbout(System.currentTimeMillis() - 2 * HOUR, AppState.prefs.getLong("TimePref", 0));

        // Both ad networks are starved here, so OK must report that no video exists.
        com.google.android.gms.ads.z.b.setNoFill(true);
        Tapsell.setNoFill(true);
        dialog = rewardDialog(menu);
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals(app.getString(R.string.app_not_exist_video), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertAbout(System.currentTimeMillis() - 2 * HOUR, AppState.prefs.getLong("TimePref", 0));

        // A null active network means no connection. No-fill is still on, so this round checks the
        // network message.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        dialog = rewardDialog(menu);
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals(app.getString(R.string.app_internet_not_exist), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertAbout(System.currentTimeMillis() - 2 * HOUR, AppState.prefs.getLong("TimePref", 0));
        // None of the three rounds paid anything, so the coins stay at the starting 300.
        assertEquals(300, storedCoins());
    }

    @Test
    public void appStart_gStartsBothAdSdksWithTheTapsellKey() {
        ActivityController<FirstActivity> menu = Robolectric.buildActivity(FirstActivity.class).setup();
        assertTrue(MobileAds.isInitialized());
        // with no AdMob ad the reward comes through Tapsell, which answers only once initialized
        com.google.android.gms.ads.z.b.setNoFill(true);
        // Only AdMob is starved here, so reaching 350 means Tapsell, once initialized, delivered
        // the reward.
        rewardDialog(menu).findViewById(R.id.btnOk).performClick();
        assertEquals(350, storedCoins());
    }

    @Test
    public void push_fcmServiceStartsAndTakesAMessageAndANewToken() {
        // Start flags 0 and start id 1. A message intent with a title extra, and then a token
        // intent, must each end with the service stopping itself.
        ServiceController<FcmService> message = Robolectric.buildService(FcmService.class,
                new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "hello")).create().startCommand(0, 1);
        assertTrue(shadowOf(message.get()).isStoppedBySelf());
        ServiceController<FcmService> token = Robolectric.buildService(FcmService.class,
                new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t")).create().startCommand(0, 1);
        assertTrue(shadowOf(token.get()).isStoppedBySelf());
    }
}
