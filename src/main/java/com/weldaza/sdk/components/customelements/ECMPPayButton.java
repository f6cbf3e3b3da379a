/*
 * Builds a compound pay button that inflates its layout into itself and swaps between a tappable
 * button and a loading row. An isDisabled flag controls both the colours and whether a press is
 * acted on. The constructor inflates the layout, finds the views, applies the theme, and then
 * calls setDisable(true), so every instance starts disabled. On an accepted press it shows loading
 * and then calls the listener. Loading is never hidden here; callers must call showLoading(false)
 * themselves.
 */
package com.weldaza.sdk.components.customelements;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldaza.sdk.R;
import com.weldaza.sdk.components.EcmpUtils;
import com.weldaza.sdk.components.ThemeManager;
import com.weldaza.sdk.components.tranlsation.TranslationsManager;

public class ECMPPayButton extends RelativeLayout {

    private ECMPPayButtonListener payButtonListener;

    private Button buttonPay;
    private RelativeLayout containerButtonPay;
    private TextView textViewLoading;
    private LinearLayout layoutLoading;

    private final String BUTTON_PAY = "button_pay";
    private final Context context;

    /**
     * Clicks are gated by this flag rather than by the view's enabled state. A disabled button
     * still receives taps but ignores them.
     */
    private boolean isDisabled = true;

    public ECMPPayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflate the layout
        LayoutInflater.from(context).inflate(R.layout.ecmp_pay_button_layout, this, true);

        this.context = context;
        // Initialize the views
        setupOutlets();

        // Set up the view
        buttonPay.setOnClickListener(view -> {

            if (isDisabled) {
                return;
            }
            // Loading is shown before the listener runs. This hides the button, so a second tap
            // cannot reach it while the payment is in progress.
            showLoading(true);
            if (payButtonListener != null) {
                payButtonListener.onPayPress();
            }
        });

        setupTheme();
        // setDisable casts the container background to GradientDrawable. The layout must therefore
        // give that container a gradient or shape background, or this call throws.
        setDisable(true);

    }

    public Button getButtonPay() {
        return buttonPay;
    }

    /**
     * These lookups must run after the layout is inflated into this view. Otherwise every view
     * found here would be null.
     */
    private void setupOutlets(){

        buttonPay = findViewById(R.id.buttonPay);
        textViewLoading = findViewById(R.id.textViewLoading);
        layoutLoading = findViewById(R.id.layoutLoading);

        containerButtonPay = findViewById(R.id.containterButtonPay);
    }

    private void setupTheme() {

        ProgressBar progressBar = findViewById(R.id.progressBarLoading);
        progressBar.getIndeterminateDrawable().setColorFilter(ThemeManager.getInstance().getTheme().actionButtonTextColor,  PorterDuff.Mode.SRC_IN);

        textViewLoading.setTextColor(ThemeManager.getInstance().getTheme().actionButtonTextColor);
    }

    public void setupForAdditionalFields(){

        // Converts 55dp to pixels by multiplying by the screen density and truncating. For
        // example, density 2.0 gives 110px, and density 1.5 gives 82.5, which becomes 82px.
        float scale = getContext().getResources().getDisplayMetrics().density;
        int heightOnDp = 55;
        int heightOnPixels = (int) (heightOnDp * scale);

        // The new params replace the container's old ones, so any rules or margins set in XML for
        // the container are dropped.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightOnPixels);

        containerButtonPay.setLayoutParams(layoutParams);

        containerButtonPay.requestLayout();

    }

    public void setPayButtonListener(ECMPPayButtonListener listener) {
        this.payButtonListener = listener;
    }

    public void setSumAndCurrency(long amount, String currency) {
        // The text is the translated button_pay label, the formatted amount and the currency,
        // separated by single spaces.
        String text = TranslationsManager.getText(BUTTON_PAY, context) + " " + EcmpUtils.getFormattedAmount(amount) + " " + currency;
        buttonPay.setText(text);
    }

    public void setTitle(int titleSrc) {
        buttonPay.setText(titleSrc);
    }

    public void setTitle(String title) {
        buttonPay.setText(title);
    }

    public void setTitleLoading(int titleSrc) {
        textViewLoading.setText(titleSrc);
    }
    public void setTitleLoading(String title) {
        textViewLoading.setText(title);
    }

    /**
     * isDisable and getDisable both return the same flag.
     */
    public boolean isDisable() { return isDisabled; }
    public boolean getDisable() { return isDisabled; }
    public void setDisable(boolean isDisabled) {
        this.isDisabled = isDisabled;
        if (isDisabled) {
            // Disabled uses the theme's disabled background and text colours. Enabled uses the
            // primary tint and the action text colour.
            GradientDrawable gradientDrawable = (GradientDrawable) containerButtonPay.getBackground();
            gradientDrawable.setColor(ThemeManager.getInstance().getTheme().actionButtonDisableBackgroundColor);
            buttonPay.setTextColor(ThemeManager.getInstance().getTheme().actionButtonDisableTextColor);
        } else {
            GradientDrawable gradientDrawable = (GradientDrawable) containerButtonPay.getBackground();
            gradientDrawable.setColor(ThemeManager.getInstance().getTheme().primaryTintColor);

            buttonPay.setTextColor(ThemeManager.getInstance().getTheme().actionButtonTextColor);

        }
    }

    /**
     * The button and the loading row are always set to opposite visibilities, so exactly one of
     * them is shown.
     */
    public void showLoading(boolean isShow) {
        if (isShow) {
            buttonPay.setVisibility(View.GONE);
            layoutLoading.setVisibility(View.VISIBLE);
        } else {
            buttonPay.setVisibility(View.VISIBLE);
            layoutLoading.setVisibility(View.GONE);
        }
    }

    public interface ECMPPayButtonListener {
        void onPayPress();
    }
}
