/*
 * Runs the main menu screen. It opens the game database, grants a one-time coin bonus, and wires
 * six image buttons to start the game, toggle sound, show the guide, open a store page, share the
 * app and open a Telegram channel. Four of the buttons swap their image on touch down and up,
 * while their click listeners do the actual work. The database object lives from onCreate to
 * onDestroy and is used by every listener that reads game state. Each resume compares a timestamp
 * in the preferences opened in onCreate to decide whether to offer a reward-ad dialog, and Back
 * shows a rating dialog instead of leaving.
 */
package com.dalteDor.jadbal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.dalteDor.jadbal.database.GameDatabase;
import com.dalteDor.jadbal.util.helper.MarketLauncher;
import com.dalteDor.jadbal.store.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class FirstActivity extends Activity {
    ImageView startButton;
    ImageView soundButton;
    ImageView opinionButton;
    ImageView guideButton;
    ImageView shareButton;
    ImageView contactButton;
    /**
     * Opened in onCreate and closed in onDestroy, so no listener may touch it after the activity
     * is destroyed.
     */
    GameDatabase gameData;

    /**
     * Builds a new title-less, cancelable dialog on each call. The transparent window background
     * drops the default dialog frame so only the layout's content shows.
     */
    private void showGuideDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_guide);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Does not call super, so Back never finishes this screen by itself; it only shows the rating
     * dialog, styled like the guide dialog.
     */
    @Override
    public void onBackPressed() {
        Dialog rateDialog = new RateDialog(this);
        Window window = rateDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        rateDialog.show();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the framework rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_first);

        // Kept in a static field; onResume reads it, and that works because onCreate always runs
        // before onResume.
        AppState.prefs = getSharedPreferences("JadbalPrefs", MODE_PRIVATE);

        gameData = new GameDatabase(this);
        // one-time bonus of 200 coins once the level passes 100
        if (gameData.getLevel() > 100) {
            // The vibrate flag doubles as the marker that the bonus was paid, so enabling it right
            // after the credit keeps later launches from paying again.
            if (!gameData.isVibrateOn()) {
                gameData.setCoins(gameData.getCoins() + 200);
                gameData.enableVibrate();
            }
        }
        soundButton = findViewById(R.id.imgSound);
        startButton = findViewById(R.id.imgStart);
        opinionButton = findViewById(R.id.imgOpinion);
        guideButton = findViewById(R.id.imgGuide);
        shareButton = findViewById(R.id.imgShare);
        contactButton = findViewById(R.id.imgContact);
        // The icon shows the action a tap would take: with sound on, the sound-off image is
        // displayed.
        if (gameData.isSoundOn())
            soundButton.setImageResource(R.drawable.ic_app_sound_off);
        else
            soundButton.setImageResource(R.drawable.ic_app_sound_on);

        // Consuming ACTION_DOWN (returning true) lets this listener keep receiving the gesture and
        // show the pressed image. On ACTION_UP it restores the normal image and returns false, so
        // the view's own touch handling runs and fires the click listener.
        startButton.setOnTouchListener((view, motionEvent) -> {

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                startButton.setImageResource(R.drawable.ic_start_pressed);
                return true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                startButton.setImageResource(R.drawable.ic_start);
                // The down event never reached the view's own handler, so the view is marked
                // pressed here; without this, the up event would not be treated as a click.
                startButton.setPressed(true);
            }
            return false;
        });

        startButton.setOnClickListener(view -> {
            // The saved level is copied into the shared static field before launch, so it is
            // already set when the game screen starts.
            AppState.currentLevel = gameData.getLevel();

            Intent gameIntent = new Intent(getApplicationContext(), GameActivity.class);
            startActivity(gameIntent);
        });

        soundButton.setOnTouchListener((view, motionEvent) -> {
            // Read once per event. The click listener flips the flag only after the up event, so
            // the up branch restores the image for the old state, and the click then replaces it.
            boolean isSoundOn = gameData.isSoundOn();

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (isSoundOn)
                    soundButton.setImageResource(R.drawable.ic_app_sound_off_pressed);
                else
                    soundButton.setImageResource(R.drawable.ic_app_sound_on_pressed);
                return true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (isSoundOn)
                    soundButton.setImageResource(R.drawable.ic_app_sound_off);
                else
                    soundButton.setImageResource(R.drawable.ic_app_sound_on);
                soundButton.setPressed(true);
            }
            return false;

        });
        // Toggles the stored flag and shows the icon for the new state, using the same
        // on-means-off-image rule as onCreate.
        soundButton.setOnClickListener(view -> {
            if (gameData.isSoundOn()) {
                gameData.setSoundEnabled(false);
                soundButton.setImageResource(R.drawable.ic_app_sound_on);
            } else {
                gameData.setSoundEnabled(true);
                soundButton.setImageResource(R.drawable.ic_app_sound_off);
            }
        });

        guideButton.setOnTouchListener((view, motionEvent) -> {

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                guideButton.setImageResource(R.drawable.ic_btn_guid_pressed);
                return true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                guideButton.setImageResource(R.drawable.ic_btn_guid);
                guideButton.setPressed(true);
            }
            return false;
        });
        guideButton.setOnClickListener(view -> showGuideDialog());

        opinionButton.setOnTouchListener((view, motionEvent) -> {

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                opinionButton.setImageResource(R.drawable.ic_opinion_pressed);
                return true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                opinionButton.setImageResource(R.drawable.ic_opinion);
                opinionButton.setPressed(true);
            }
            return false;
        });
        opinionButton.setOnClickListener(view -> {
            // The launcher is picked by which store constant reports the name "play", falling back
            // to the default store when neither does.
            if ("play".equals(Store.BAZAAR.getName())) {
                MarketLauncher.launchBazaar(FirstActivity.this);
            } else if ("play".equals(Store.MYKET.getName())) {
                MarketLauncher.launchMyket(FirstActivity.this);
            } else {
                MarketLauncher.launchDefaultStore(FirstActivity.this);
            }
        });

        // Writes the banner image into an images folder under the cache directory, then shares it
        // through a content URI together with store-specific text.
        shareButton.setOnClickListener(view -> {
            try {
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.share_banner);
                File cachePath = new File(getCacheDir(), "images");
                if (!cachePath.exists()) {
                    cachePath.mkdirs();
                }

                File imagePath = new File(cachePath, "share.jpg");
                FileOutputStream fOut = new FileOutputStream(imagePath);
                icon.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
                // The authority string must match the file provider declared in the app manifest,
                // or this call throws and the catch below silently drops the share.
                Uri contentUri = FileProvider.getUriForFile(FirstActivity.this, "com.dalteDor.jadbal.fileprovider", imagePath);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                shareIntent.setType("*/*");
                // Uses the same store test as the opinion button: a Bazaar or Myket message with
                // one link, or otherwise a general message carrying all three download links.
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "play".equals(Store.BAZAAR.getName()) ? getString(R.string.message_share_text_bazaar, getString(R.string.link_market_download_bazaar)) : "play".equals(Store.MYKET.getName()) ? getString(R.string.message_share_text_myket, getString(R.string.link_market_download_myket)) : getString(R.string.message_share_text, getString(R.string.link_market_download_google_play), getString(R.string.link_market_download_bazaar), getString(R.string.link_market_download_myket)));
                startActivityForResult(Intent.createChooser(shareIntent, getString(R.string.label_share_app)), 1000);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        contactButton.setOnClickListener(view -> {
            Intent telegram;
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed.
                // If the first client is missing, the second is checked; if both are missing, the
                // outer catch falls back to the web link.
                try {
                    getPackageManager().getPackageInfo("org.telegram.messenger", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    getPackageManager().getPackageInfo("org.thunderdog.challegram", 0);
                }
                telegram = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=example_channel"));
            } catch (Exception e) {
                telegram = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.telegram.me/example_channel"));
            }
            startActivity(telegram);
        });

    }


    @Override
    protected void onDestroy() {
        // The database is closed before super so the helper is released while the activity still
        // exists.
        gameData.close();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            long dateMilliseconds = (new Date(System.currentTimeMillis())).getTime();
            // 0 means no timestamp has been stored yet.
            long lastDate = AppState.prefs.getLong("TimePref", 0);
            long currentVersion = AppState.prefs.getInt("CurrentVersion",0);

            // A missing timestamp or a stored version other than 10899 resets the clock instead of
            // showing the dialog.
            if (lastDate == 0 || currentVersion != 10899L) {
                SharedPreferences.Editor ed = AppState.prefs.edit();
                // Backdating by two hours shortens the first wait. For example, a first resume at
                // time T stores T − 2h, so the four-hour check below first passes on a resume
                // after T + 2h.
                ed.putLong("TimePref", dateMilliseconds - 7200000 /*two hours before*/).apply();
                ed.commit();
            } else if (dateMilliseconds - lastDate > 14400000 /*four hours*/) {
                Dialog rewardAdDialog = new RewardAdDialog(this);
                Window window = rewardAdDialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                rewardAdDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
