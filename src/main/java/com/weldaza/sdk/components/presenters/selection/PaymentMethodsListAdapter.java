/*
 * Shows each supported payment method as a themed list row with a logo and, depending on the
 * method and the flags, a title. getView builds a row and picks a bundled logo by method and
 * language. It also registers a delegate on the method's payment icon, so a bitmap delivered later
 * replaces that logo on the main thread. When isShowNameAPS is false, centeredView decides whether
 * the title shows and centers the row content, once at bind time and again when the icon arrives.
 */
package com.weldaza.sdk.components.presenters.selection;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldaza.sdk.R;
import com.weldaza.sdk.components.ThemeManager;
import com.weldaza.sdk.components.presenters.PaymentMethodHelper;
import com.weldaza.sdk.components.tranlsation.TranslationsManager;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;

import java.util.List;
import java.util.Objects;

public class PaymentMethodsListAdapter extends ArrayAdapter<SDKSupportedPaymentMethod> {

    private final String BUTTON_ADD_NEW_CARD  = "button_add_new_card";
    private final String BUTTON_CARD_SALE     = "button_pay_with_card";
    private final String TITLE                = "title";

    private final List<SDKSupportedPaymentMethod> paymentMethods;
    private final Context context;
    /**
     * Built on the first getView from the theme at that moment, then set as the background of
     * every later row; theme changes after that call do not affect it.
     */
    private Drawable tintedDrawable;
    private final boolean isShowSaveCard;
    private final boolean isShowNameAPS;

    public PaymentMethodsListAdapter(Context context, List<SDKSupportedPaymentMethod> paymentMethods, boolean isShowSaveCard, boolean isShowNameAPS) {
        // The base class never inflates resource -1, because getView is overridden and inflates
        // its own layout.
        super(context, -1, paymentMethods);
        this.paymentMethods = paymentMethods;
        this.context = context;
        this.isShowSaveCard = isShowSaveCard;
        this.isShowNameAPS = isShowNameAPS;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Each call inflates a new row and ignores convertView, so the views captured by the icon
        // delegate below belong to this row alone.
        View itemView = inflater.inflate(R.layout.ecmp_payment_method_layout, parent, false);

        SDKSupportedPaymentMethod paymentMethod = paymentMethods.get(position);

        ImageView paymentMethodImage = itemView.findViewById(R.id.imageViewItemImg);
        TextView paymentMethodTitle = itemView.findViewById(R.id.textViewItemTitle);
        ImageView paymentMethodSelection = itemView.findViewById(R.id.imageViewSelection);
        ImageView backgroundPaymentMethod = itemView.findViewById(R.id.imageViewBackground);
        FrameLayout backgroundLogo = itemView.findViewById(R.id.backgroundLogo);

        paymentMethodTitle.setTextColor(ThemeManager.getInstance().getTheme().fieldTextColor);

        if (tintedDrawable == null) {
            tintedDrawable = context.getResources().getDrawable(ThemeManager.getInstance().getTheme().showShadow ? R.drawable.ecmp_shadow : R.drawable.ecmp_no_shadow);
            tintedDrawable.setColorFilter(ThemeManager.getInstance().getTheme().fieldBackgroundColor, PorterDuff.Mode.MULTIPLY);
        }

        paymentMethodSelection.setColorFilter(ThemeManager.getInstance().getTheme().primaryTintColor);
        backgroundPaymentMethod.setBackground(tintedDrawable);

        int logoID = PaymentMethodHelper.getPaymentMethodOnSelectionLogo(paymentMethod.getMethod(), TranslationsManager.getLanguage(context));
        paymentMethodImage.setImageResource(logoID);

        String paymentMethodNameKey = isShowSaveCard ? this.BUTTON_ADD_NEW_CARD : this.BUTTON_CARD_SALE;

        // Credit cards take a button key chosen by isShowSaveCard, and every other method uses
        // TITLE; for example, a credit card with isShowSaveCard true gets BUTTON_ADD_NEW_CARD.
        final String titleKey = paymentMethod.getMethod().equals(SDKSupportedPaymentMethod.TypeMethod.CREDIT_CARD) ? paymentMethodNameKey : this.TITLE;

        // The icon may load asynchronously; update the row on the main thread once it arrives
        Objects.requireNonNull(paymentMethod.getPaymentMethod().getPaymentIcon()).setDelegate(bitmap -> {
            // The requireNonNull above throws NullPointerException when the method has no icon,
            // before any title is set. Here a null bitmap counts as a missing logo.
            final boolean missingLogo = bitmap == null;
            // Unlike the bind-time rule, an unknown method shows its name here only when no bitmap
            // came back; credit cards always show it.
            final Boolean showName = paymentMethod.getMethod().equals(SDKSupportedPaymentMethod.TypeMethod.CREDIT_CARD) || (paymentMethod.getMethod().isUnknown() && missingLogo);
            new Handler(Looper.getMainLooper()).post(() -> {
                // A null bitmap clears the image that was set from logoID.
                paymentMethodImage.setImageBitmap(bitmap);
                if (!isShowNameAPS)
                    centeredView(showName, paymentMethodTitle, paymentMethod, paymentMethodNameKey, paymentMethodImage, backgroundLogo, itemView);
            });
        });

        if (isShowNameAPS) {
            paymentMethodTitle.setText(PaymentMethodHelper.getPaymentMethodName(paymentMethod, context, titleKey));
        } else {
            // Before any bitmap has arrived, the name shows for credit cards and for every unknown
            // method.
            Boolean showName = paymentMethod.getMethod().equals(SDKSupportedPaymentMethod.TypeMethod.CREDIT_CARD) || paymentMethod.getMethod().isUnknown();
            centeredView(showName, paymentMethodTitle, paymentMethod, titleKey, paymentMethodImage, backgroundLogo, itemView);
        }

        // setupLogo is reached only when the lookup returned one of the two default logos, so
        // methods with a bundled logo keep the resource image.
        if (isEmptyLogo(logoID) && paymentMethod.getPaymentMethod().getPaymentIcon() != null) {
            paymentMethod.getPaymentMethod().getPaymentIcon().setupLogo(paymentMethodImage, this);
        }

        return itemView;
    }

    @Override
    public int getCount() {
        return paymentMethods.size();
    }

    private boolean isEmptyLogo(final Integer logoId) {
        // logoId is unboxed for ==, so the values are compared rather than Integer identities.
        return logoId == R.drawable.ecmp_default_aps_logo || logoId == R.drawable.ecmp_default_aps_logo_light;
    }

    /**
     * Hides the title, then shows it only when showName is true and widens the image and logo
     * frame to WRAP_CONTENT. The casts require the image's parent to be a FrameLayout and the
     * frame's parent a LinearLayout. Widths are never reset, so a later call with false keeps the
     * widths from an earlier true call.
     */
    private void centeredView(Boolean showName, TextView paymentMethodTitle, SDKSupportedPaymentMethod paymentMethod, String titleKey, ImageView paymentMethodImage, FrameLayout backgroundLogo, View itemView) {
        paymentMethodTitle.setVisibility(View.GONE);
        if (showName) {
            paymentMethodTitle.setVisibility(View.VISIBLE);
            paymentMethodTitle.setText(PaymentMethodHelper.getPaymentMethodName(paymentMethod, context, titleKey));

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) paymentMethodImage.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            paymentMethodImage.setLayoutParams(params);

            LinearLayout.LayoutParams paramsBgLogo = (LinearLayout.LayoutParams) backgroundLogo.getLayoutParams();
            paramsBgLogo.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            backgroundLogo.setLayoutParams(paramsBgLogo);
        }
        // Centering applies whether or not the name shows, and repeated calls re-add the same
        // rule.
        LinearLayout layoutWithoutShadow = itemView.findViewById(R.id.layoutWithoutShadow);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutWithoutShadow.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layoutWithoutShadow.setLayoutParams(layoutParams);
    }
}
