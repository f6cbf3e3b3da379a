/*
 * Builds a bar of result-screen actions, Done and a Retry button, which are themed and given
 * translated labels. refreshView sets Retry's visibility from showTryAgain, picks a maximum width
 * in dp from orientation and that flag, hands the width to a layout-change listener, and wires
 * both click handlers to the listener interface. setLoadingTryAgain puts Retry into a spinner
 * state and greys out and disables both buttons while a retry is pending.
 */
package com.weldaza.sdk.components.customelements;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldaza.sdk.R;
import com.weldaza.sdk.components.ThemeManager;
import com.weldaza.sdk.components.tranlsation.TranslationsManager;

public class ECMPResultButtons extends LinearLayout {

    private static final String TITLE_BUTTON_DONE = "button_done";
    /**
     * These are keys passed to TranslationsManager, not the displayed text.
     */
    private static final String TITLE_BUTTON_RETRY = "button_try_again";

    private Button buttonDone;
    private RelativeLayout buttonRetry;
    private TextView textViewRetry;

    private ECMPResultButtonsListener resultButtonsListener;

    /**
     * Assigning this public field directly does not update the view. Only setShowTryAgain re-runs
     * refreshView.
     */
    public boolean showTryAgain = true;

    public ECMPResultButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflate the layout
        LayoutInflater.from(context).inflate(R.layout.ecmp_result_buttons_layout, this, true);

        // This must come before refreshView, because refreshView calls setOnClickListener on
        // buttonDone and would fail on a null field.
        setupOutlets();

        refreshView();

        setupTheme();
        setupTranslation();
    }

    /**
     * The null checks make repeated calls harmless: views that were already found are kept.
     */
    private void setupOutlets() {
        if (buttonDone == null) {
            buttonDone = findViewById(R.id.buttonDone);
        }
        if (buttonRetry == null) {
            buttonRetry = findViewById(R.id.buttonRetry);
        }
        if (textViewRetry == null) {
            textViewRetry = findViewById(R.id.textViewRetry);
        }
    }

    /**
     * These local lookups hide the fields of the same name. The buttons' backgrounds are cast to
     * GradientDrawable, so the layout must give them shape backgrounds.
     */
    private void setupTheme() {
        Button buttonDone = findViewById(R.id.buttonDone);
        if (buttonDone != null) {
            buttonDone.setTextColor(ThemeManager.getInstance().getTheme().actionButtonTextColor);
            ((GradientDrawable) buttonDone.getBackground()).setColor(ThemeManager.getInstance().getTheme().primaryTintColor);
        }

        View buttonRetry = findViewById(R.id.buttonRetry);
        if (buttonRetry != null) {
            ((GradientDrawable) buttonRetry.getBackground()).setColor(ThemeManager.getInstance().getTheme().primaryTintColor);
        }

        TextView retryTextView = findViewById(R.id.textViewRetry);
        if (retryTextView != null) {
            retryTextView.setTextColor(ThemeManager.getInstance().getTheme().actionButtonTextColor);
        }

        ImageView retryImageView = findViewById(R.id.imageViewRetry);
        if (retryImageView != null) {
            retryImageView.setColorFilter(ThemeManager.getInstance().getTheme().actionButtonTextColor);
        }

        ProgressBar progressBar = findViewById(R.id.progressBarLoading);
        if (progressBar != null) {
            progressBar.getIndeterminateDrawable().setColorFilter(ThemeManager.getInstance().getTheme().actionButtonTextColor,  PorterDuff.Mode.SRC_IN);
        }
    }

    private void setupTranslation() {
        if (buttonDone != null) {
            buttonDone.setText(TranslationsManager.getText(TITLE_BUTTON_DONE, getContext()));
        }
        if (textViewRetry != null) {
            textViewRetry.setText(TranslationsManager.getText(TITLE_BUTTON_RETRY, getContext()));
        }
    }

    public void setShowTryAgain(boolean showTryAgain) {
        this.showTryAgain = showTryAgain;

        refreshView();
        invalidate();
    }

    /**
     * With true, the spinner is shown, Retry's icon and text are hidden, and Done takes the
     * disabled colours. Both buttons are also disabled. With false, everything returns to normal.
     */
    public void setLoadingTryAgain(boolean needLoading) {
        ProgressBar progressBar = findViewById(R.id.progressBarLoading);
        if (progressBar != null) {
            progressBar.setVisibility(needLoading ? View.VISIBLE : View.GONE);
        }
        ImageView imageViewRetry = findViewById(R.id.imageViewRetry);
        if (imageViewRetry != null) {
            imageViewRetry.setVisibility(needLoading ? View.GONE : View.VISIBLE);
        }
        TextView textViewRetry = findViewById(R.id.textViewRetry);
        if (textViewRetry != null) {
            textViewRetry.setVisibility(needLoading ? View.GONE : View.VISIBLE);
        }

        if (buttonDone != null) {
            buttonDone.setTextColor(needLoading ? ThemeManager.getInstance().getTheme().actionButtonDisableTextColor :ThemeManager.getInstance().getTheme().actionButtonTextColor );
            ((GradientDrawable) buttonDone.getBackground()).setColor(needLoading ? ThemeManager.getInstance().getTheme().actionButtonDisableBackgroundColor :ThemeManager.getInstance().getTheme().primaryTintColor);

            buttonDone.setEnabled(!needLoading);
        }

        if (buttonRetry != null) {

            // Only the enabled state of Retry is changed. Its background keeps the primary tint
            // while loading.
            buttonRetry.setEnabled(!needLoading);
        }

    }

    private void refreshView() {
        LinearLayout linearLayout = findViewById(R.id.layoutResultButtons);

        // Retry is looked up again here even if setupOutlets already found it.
        buttonRetry = findViewById(R.id.buttonRetry);

        // In landscape the limit is 600dp when Retry is shown and 400dp when it is hidden. In
        // portrait the limit is always 400dp, because maxWidthDp keeps its starting value.
        int maxWidthLandscape = (showTryAgain) ? (600) : (400);
        int maxWidthDp = 400;
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            maxWidthDp = maxWidthLandscape;
        }

        // The listener receives the result layout, the display density, the dp limit and the
        // context.
        CustomOnLayoutChangeListener listener = new CustomOnLayoutChangeListener(linearLayout, getResources().getDisplayMetrics().density, maxWidthDp, getContext());

        linearLayout.addOnLayoutChangeListener(listener);

        buttonDone.setOnClickListener(view -> {
            if (resultButtonsListener != null) {
                resultButtonsListener.onDonePres();
            }
        });

        // Retry is hidden when not shown and made visible again when shown.
        if (!showTryAgain) {
            // Hiding Retry does not remove a click listener set earlier. It simply cannot be
            // tapped while it is GONE.
            buttonRetry.setVisibility(GONE);
        } else {
            buttonRetry.setVisibility(VISIBLE);
            // The Retry click handler is attached only when Retry is shown, so a view created with
            // showTryAgain false has no handler until it is turned on.
            buttonRetry.setOnClickListener(view -> {
                if (resultButtonsListener != null) {
                    resultButtonsListener.onRetryPress();
                }
            });
        }
    }

    /**
     * This replaces any earlier listener. Both click handlers read the field at click time, so
     * setting it after construction still takes effect.
     */
    public void seListener(ECMPResultButtonsListener listener) {
        this.resultButtonsListener = listener;
    }

    public interface ECMPResultButtonsListener {
        public void onRetryPress();
        public void onDonePres();
    }
}
