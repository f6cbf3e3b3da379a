/*
 * Layout listener that, after a layout pass, sizes a container against a maximum width and then
 * shows it. The work is posted with a one millisecond delay on a Handler for the calling thread's
 * looper, so the container's width is read after the pass finishes. Once the posted task runs, the
 * listener removes itself from the view.
 */
package com.weldaza.sdk.components.customelements;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CustomOnLayoutChangeListener implements View.OnLayoutChangeListener {
    ViewGroup layoutMaximumWidth;
    int maximumWidthInDP;
    float density;
    private final Context context;
    boolean isChange;


    public CustomOnLayoutChangeListener(ViewGroup layoutMaximumWidth, float density, int maximumWidthInDP, Context context) {
        this.layoutMaximumWidth = layoutMaximumWidth;
        this.density = density;
        this.maximumWidthInDP = maximumWidthInDP;
        this.context = context;
        isChange = false;
    }

    @Override
    public void onLayoutChange(View v,
                               int left,
                               int top,
                               int right,
                               int bottom,
                               int oldLeft,
                               int oldTop,
                               int oldRight,
                               int oldBottom) {
        new Handler().postDelayed(() -> {
            // Dividing the width in pixels by the density gives dp. For example, 1080 px at
            // density 3 is 360 dp, which is then compared with the maximum in dp.
            float widthInDP = layoutMaximumWidth.getWidth() / density;
            int orientation = context.getResources().getConfiguration().orientation;
            // In portrait, a container at or under the maximum fills its parent, centered.
            if (widthInDP <= maximumWidthInDP && orientation == Configuration.ORIENTATION_PORTRAIT) {
                LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                param1.gravity = Gravity.CENTER;
                layoutMaximumWidth.setLayoutParams(param1);
            }

            // In landscape, a container wider than the maximum is fixed to the maximum converted
            // back to pixels and centered. For example, 400 dp at density 2.75 gives 1100 px.
            if (widthInDP > maximumWidthInDP && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
                        Math.round(maximumWidthInDP * density),
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                param1.gravity = Gravity.CENTER;
                layoutMaximumWidth.setLayoutParams(param1);
            }
            // The container is made visible in every case, so it still appears when neither branch
            // matched.
            layoutMaximumWidth.setVisibility(View.VISIBLE);
            v.removeOnLayoutChangeListener(this);
        }, 1);
        }

}
