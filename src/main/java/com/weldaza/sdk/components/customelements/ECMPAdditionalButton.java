/*
 * Compound view wrapping one submit button from its own layout. It forwards clicks to an optional
 * callback and switches between the theme's enabled and disabled colors.
 */
package com.weldaza.sdk.components.customelements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.weldaza.sdk.R;
import com.weldaza.sdk.components.ThemeManager;

public class ECMPAdditionalButton extends RelativeLayout {

    /**
     * This field is public and mutable. The attribute constructor leaves it null, and clicks are
     * ignored until it is assigned.
     */
    public ECMPAdditionalButtonCallback callback;

    public ECMPAdditionalButton(Context context, ECMPAdditionalButtonCallback callback) {
        super(context);
        this.callback = callback;
        init(context);
    }

    public ECMPAdditionalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setDisable(boolean isDisable) {
        Button button = findViewById(R.id.buttonSubmit);
        // The enabled state and the colors change together, so a disabled button both ignores taps
        // and shows the theme's disabled colors.
        button.setEnabled(!isDisable);
        if (isDisable) {
            button.setBackgroundColor(ThemeManager.getInstance().getTheme().actionButtonDisableBackgroundColor);
            button.setTextColor(ThemeManager.getInstance().getTheme().actionButtonDisableTextColor);
        } else {
            button.setBackgroundColor(ThemeManager.getInstance().getTheme().primaryTintColor);
            button.setTextColor(ThemeManager.getInstance().getTheme().actionButtonTextColor);
        }
    }

    private void init(Context context) {
        // The layout is inflated with attachToRoot true, so the button becomes a child of this
        // view and findViewById here and in setDisable can find it.
        LayoutInflater.from(context).inflate(R.layout.ecmp_additional_button_layout, this, true);
        Button buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(v -> {
            if (callback != null) {
                callback.onSubmitButtonPress();
            }
        });
    }

    public interface ECMPAdditionalButtonCallback {
        void onSubmitButtonPress();
    }
}
