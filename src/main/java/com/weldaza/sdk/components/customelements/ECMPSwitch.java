/*
 * Implements a Switch that recolours its thumb and track with theme colours whenever it is checked
 * or unchecked, including toggles made through the standard toggle path.
 */
package com.weldaza.sdk.components.customelements;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.Switch;

import com.weldaza.sdk.components.ThemeManager;

public class ECMPSwitch extends Switch {
    public ECMPSwitch(Context context) {
        super(context);
    }

    public ECMPSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ECMPSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setChecked(boolean checked) {
        // The colour is changed after the state is stored. If this override is bypassed, the
        // colours are not updated.
        super.setChecked(checked);

        changeColor(checked);
    }

    private void changeColor(boolean isChecked) {
        int thumbColor;
        int trackColor;

        // Thumb and track get the same colour: the primary tint when checked, and the
        // disabled-button background colour when unchecked.
        if (isChecked) {
            thumbColor = ThemeManager.getInstance().getTheme().primaryTintColor;
            trackColor = ThemeManager.getInstance().getTheme().primaryTintColor;
        }else {
            thumbColor = ThemeManager.getInstance().getTheme().actionButtonDisableBackgroundColor;
            trackColor = ThemeManager.getInstance().getTheme().actionButtonDisableBackgroundColor;
        }

        try {
            if (getThumbDrawable() != null) {
                // MULTIPLY scales each drawable pixel by the colour, so white areas take exactly
                // the theme colour and darker areas stay darker.
                getThumbDrawable().setColorFilter(thumbColor, PorterDuff.Mode.MULTIPLY);
            }
            if (getTrackDrawable() != null) {
                getTrackDrawable().setColorFilter(trackColor, PorterDuff.Mode.MULTIPLY);
            }
        }catch (NullPointerException err) {
            err.printStackTrace();
        }
    }
}
