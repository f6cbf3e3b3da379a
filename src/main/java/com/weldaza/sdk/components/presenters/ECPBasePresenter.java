package com.weldaza.sdk.components.presenters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldaza.sdk.ECMPTheme;
import com.weldaza.sdk.R;
import com.weldaza.sdk.components.EcmpUtils;
import com.weldaza.sdk.components.ThemeManager;
import com.weldaza.sdk.components.customelements.CustomOnLayoutChangeListener;

/**
 * Base of every SDK screen. A screen sets its layout on the activity and then themes, translates
 * and wires the views that all screens share.
 */
public class ECPBasePresenter {

    /**
     * Width cap of the content in landscape, in dp.
     */
    public static final int MAXIMUM_SCREEN_WIDTH = 400;

    protected Activity activity;

    public Activity getActivity() {
        return activity;
    }

    /**
     * Colours the header, background, heading and the navigation buttons the layout has.
     */
    protected void setupTheme(Activity activity) {
        if (activity == null) {
            return;
        }
        ECMPTheme theme = ThemeManager.getInstance().getTheme();
        View header = activity.findViewById(R.id.header);
        if (header != null) {
            header.setBackgroundColor(theme.navigationBarColor);
        }
        View background = activity.findViewById(R.id.layoutBackground);
        if (background != null) {
            background.setBackgroundColor(theme.modalBackgroundColor);
        }
        TextView heading = activity.findViewById(R.id.textViewHeading);
        if (heading != null) {
            heading.setTextColor(theme.headingTextColor);
        }
        View close = activity.findViewById(R.id.buttonCloseNavigation);
        if (close instanceof ImageView) {
            ((ImageView) close).setColorFilter(theme.navigationBarItemsColor);
        }
        View information = activity.findViewById(R.id.paymentInformationButton);
        if (information instanceof ImageView) {
            ((ImageView) information).setColorFilter(theme.navigationBarItemsColor);
        }
    }

    protected void setupTranslations(Activity activity) {
    }

    /**
     * The information button opens the payment information dialog.
     */
    protected void setupAction(Activity activity) {
        if (activity == null) {
            return;
        }
        View information = activity.findViewById(R.id.paymentInformationButton);
        if (information != null) {
            information.setOnClickListener(v -> EcmpUtils.showPaymentInfo(activity));
        }
    }

    protected void setupMaximumWidth(Activity activity) {
        if (activity == null) {
            return;
        }
        setupMaximumWidth(activity, activity.findViewById(R.id.linearLayoutMaximumWidth));
    }

    /**
     * Caps the width of the layout, whose parent must be a LinearLayout.
     */
    protected void setupMaximumWidth(Activity activity, ViewGroup layout) {
        if (activity == null || layout == null) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        layout.addOnLayoutChangeListener(new CustomOnLayoutChangeListener(layout, density, MAXIMUM_SCREEN_WIDTH, activity));
    }

    /**
     * Looks the view up in the activity's current layout; null without an activity.
     */
    protected <T extends View> T findViewById(int id) {
        return activity != null ? activity.findViewById(id) : null;
    }
}
