/*
 * Shows the rate prompt from the dialog_rate layout with two buttons: OK opens a store page
 * through MarketLauncher and dismisses, while Cancel finishes the owning activity. A touch outside
 * does not cancel it, and each button swaps between a normal and a pressed image by hand.
 */
package com.dalteDor.jadbal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.dalteDor.jadbal.util.helper.MarketLauncher;
import com.dalteDor.jadbal.store.Store;

public class RateDialog extends Dialog implements View.OnClickListener {
    /**
     * The owning activity, finished when Cancel is pressed instead of just closing the dialog.
     */
    private Activity activity;

    RateDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnOk) {
            // The store is chosen by which of the two Store constants reports the name "play"; if
            // neither does, the default store is opened.
            if ("play".equals(Store.BAZAAR.getName())) {
                MarketLauncher.launchBazaar(getContext());
            } else if ("play".equals(Store.MYKET.getName())) {
                MarketLauncher.launchMyket(getContext());
            } else {
                MarketLauncher.launchDefaultStore(getContext());
            }
            dismiss();
        } else if (v.getId() == R.id.btnCancel) {
            activity.finish();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate);

        Button btnOk = findViewById(R.id.btnOk);
        Button btnCancel = findViewById(R.id.btnCancel);

        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        setCanceledOnTouchOutside(false);

        // Returning true on ACTION_DOWN consumes it so the pressed image shows; on ACTION_UP the
        // button is marked pressed and false is returned, so the Button's own handling sees a
        // pressed button and still runs onClick.
        btnOk.setOnTouchListener((View v, MotionEvent event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                btnOk.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_btn_rate_pressed));
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                btnOk.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_btn_rate));
                btnOk.setPressed(true);
            }

            return false;
        });

        // Same pattern as OK, with the not-now images.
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
