/*
 * Offers coins for watching a rewarded ad: OK checks connectivity and loads an ad through
 * RewardAdManager, Cancel dismisses. A verified reward adds 50 coins to GameDatabase and stores
 * the current time under "TimePref" in AppState.prefs; the other outcomes store a time two hours
 * (7,200,000 ms) earlier. The dismiss override also writes that earlier time on every close, and
 * the ad listener dismisses the dialog when the ad is ready or has failed.
 */
package com.dalteDor.jadbal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.dalteDor.jadbal.database.GameDatabase;
import com.dalteDor.jadbal.util.helper.InternetChecker;
import com.dalteDor.jadbal.reward.RewardAdManager;

import java.util.Date;

public class RewardAdDialog extends Dialog implements View.OnClickListener {
    private RewardAdManager rewardAd;
    private Activity activity;

    RewardAdDialog(Activity activity) {
        super(activity);

        this.activity = activity;

        // Both ad keys are string resources; the listener reaches the database through the
        // dialog's context and shows toasts on the captured activity.
        rewardAd = new RewardAdManager(activity, getContext().getString(R.string.key_admob_rewarded_main), getContext().getString(R.string.key_tapsell_reward_based_main), new RewardAdManager.RewardListener() {
            @Override
            public void onAdReady() {
                RewardAdDialog.this.dismiss();
            }

            @Override
            public void onRewarded(Boolean isVerified) {
                if (isVerified) {
                    // new Date(...).getTime() equals System.currentTimeMillis(), so the current
                    // time is saved, then 50 coins are added, e.g. 120 becomes 170.
                    long newTime = new Date(System.currentTimeMillis()).getTime();
                    saveLastAdTime(newTime);

                    GameDatabase gameDatabase = new GameDatabase(getContext());
                    int credits = gameDatabase.getCoins();
                    credits += 50;
                    gameDatabase.setCoins(credits);
                    gameDatabase.close();

                    Toast.makeText(activity, activity.getResources().getString(R.string.app_80_coin_added), Toast.LENGTH_LONG).show();
                } else {
                    // An unverified reward saves now minus 7,200,000 ms, two hours back, the same
                    // value dismiss writes.
                    long newTime = new Date(System.currentTimeMillis()).getTime();
                    saveLastAdTime(newTime - 7200000L);
                }
            }

            @Override
            public void onAdFailed() {
                Toast.makeText(activity, R.string.app_not_exist_video, Toast.LENGTH_SHORT).show();
                // The earlier time is written here and again by dismiss, so both writes store
                // nearly the same value.
                long newTime = new Date(System.currentTimeMillis()).getTime();
                saveLastAdTime(newTime - 7200000L);
                RewardAdDialog.this.dismiss();
            }
        });
    }

    /**
     * apply() queues the write and commit() then writes synchronously as well; if AppState.prefs
     * was never set, the NullPointerException is caught and printed.
     */
    private void saveLastAdTime(long time) {
        try {
            SharedPreferences.Editor editor = AppState.prefs.edit();
            editor.putLong("TimePref", time).apply();
            editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * start reward based ad for android
     */
    private void startRewardedAd() {
        // With no connection the user gets a toast and the dialog is dismissed, which also writes
        // the earlier time, before any ad is requested.
        if (InternetChecker.isConnected(getContext()) == false) {
            Toast.makeText(activity, activity.getString(R.string.app_internet_not_exist), Toast.LENGTH_LONG).show();
            dismiss();
            return;
        }

        // Only starts loading; the listener's callbacks decide what happens next.
        rewardAd.load();
    }

    @Override
    public void dismiss() {
        try {
            long time = new Date(System.currentTimeMillis()).getTime();
            saveLastAdTime(time - 7200000L);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnOk) {
            startRewardedAd();
        } else if (v.getId() == R.id.btnCancel) {
            dismiss();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_advertise);

        Button btnOk = findViewById(R.id.btnOk);
        Button btnCancel = findViewById(R.id.btnCancel);
        TextView textView = findViewById(R.id.textView);
        // Loads ZahraRoosta.ttf from the "font/" assets folder each time the dialog is created and
        // applies it to this text view only.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "font/ZahraRoosta.ttf");
        textView.setTypeface(typeface);

        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        setCanceledOnTouchOutside(false);

        // Same press handling as RateDialog: consuming ACTION_DOWN shows the pressed image, and
        // setPressed(true) on ACTION_UP lets the Button's own handling still call onClick.
        btnOk.setOnTouchListener((View v, MotionEvent event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                btnOk.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_btn_get_pressed));
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                btnOk.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_btn_get));
                btnOk.setPressed(true);
            }

            return false;
        });

        // Cancel uses the not-now images with the same pattern.
        btnCancel.setOnTouchListener((View v, MotionEvent event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                btnCancel.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_btn_notnow_pressed));
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                btnCancel.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_btn_notnow));
                btnCancel.setPressed(true);
            }

            return false;
        });
    }
}
