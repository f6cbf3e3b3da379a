package com.weldaza.sdk.components.presenters;

import android.content.Context;

import com.weldaza.sdk.ECMPAdditionalField;
import com.weldaza.sdk.R;
import com.weldaza.sdk.components.ThemeManager;
import com.weldaza.sdk.components.tranlsation.TranslationsManager;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethodHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lookups on the payment methods the server offers: their fields, logos and names.
 */
public class PaymentMethodHelper {

    private static final String TITLE = "title";

    /**
     * The fields of the first method of the given type; an empty list when there is none.
     */
    public static List<ECMPAdditionalField> getAdditionalFieldsForPaymentMethod(SDKSupportedPaymentMethod.TypeMethod type, List<SDKSupportedPaymentMethod> paymentMethods) {
        SDKSupportedPaymentMethod method = getSDKSupportedPaymentMethod(type, paymentMethods);
        if (method == null || method.getPaymentMethod().getFields() == null) {
            return new ArrayList<>();
        }
        return method.getPaymentMethod().getFields();
    }

    public static SDKSupportedPaymentMethod getSDKSupportedPaymentMethod(SDKSupportedPaymentMethod.TypeMethod type, List<SDKSupportedPaymentMethod> paymentMethods) {
        return SDKSupportedPaymentMethodHelper.getSDKSupportedPaymentMethod(type, paymentMethods);
    }

    /**
     * Logo in the header of a payment or fields screen. No method logo is bundled, so the default
     * one is given, light when the theme asks for light logos on payment.
     */
    public static int getPaymentMethodOnPaymentLogo(SDKSupportedPaymentMethod.TypeMethod type, String language) {
        return getLogo(type, ThemeManager.getInstance().getTheme().showLightAPSLogosOnPayment);
    }

    /**
     * Logo of a selection row. The default logo tells the list to download the method's own icon.
     */
    public static int getPaymentMethodOnSelectionLogo(SDKSupportedPaymentMethod.TypeMethod type, String language) {
        return getLogo(type, ThemeManager.getInstance().getTheme().showLightAPSLogosOnSelection);
    }

    private static int getLogo(SDKSupportedPaymentMethod.TypeMethod type, boolean light) {
        if (type == SDKSupportedPaymentMethod.TypeMethod.CREDIT_CARD) {
            return R.drawable.ecmp_card_blank;
        }
        return light ? R.drawable.ecmp_default_aps_logo_light : R.drawable.ecmp_default_aps_logo;
    }

    /**
     * A card row shows the translation of titleKey; any other method its own "title" translation,
     * or its name.
     */
    public static String getPaymentMethodName(SDKSupportedPaymentMethod paymentMethod, Context context, String titleKey) {
        if (paymentMethod.getMethod() == SDKSupportedPaymentMethod.TypeMethod.CREDIT_CARD) {
            return TranslationsManager.getText(titleKey, context);
        }
        Map<String, String> translations = paymentMethod.getTranslations();
        if (translations != null && translations.get(TITLE) != null) {
            return translations.get(TITLE);
        }
        return paymentMethod.getPaymentMethod().getName();
    }
}
