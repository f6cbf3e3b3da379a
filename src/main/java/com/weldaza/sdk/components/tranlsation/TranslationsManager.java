/*
 * Resolves display texts through a lazily created singleton that holds two sources: a list of
 * per-payment-method maps and a flat dictionary. A lookup that finds neither tries an Android
 * string resource named "ecmp_" plus the value, and otherwise returns the value unchanged.
 * setLanguage applies a locale to the context's resources and stores the language code inside the
 * same dictionary, where getLanguage reads it back. Calling setLanguageDict after setLanguage
 * replaces that dictionary, so the stored code is no longer in it.
 */
package com.weldaza.sdk.components.tranlsation;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.weldaza.sdk.ECMPAdditionalFieldEnums;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod.TypeMethod;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TranslationsManager {

    /**
     * Key under which the language code sits in languageDict, sharing the map with ordinary
     * translations.
     */
    private static String LANGUAGE_KEY = "LANGUAGE_KEY";

    private static TranslationsManager INSTANCE;

    /**
     * Empty until setTranslationsAPS is called, so lookups by method type go straight to
     * resources.
     */
    private List<TranslationAPS> translationsAPS = Collections.emptyList();
    /**
     * Starts as an empty map so getText and setLanguage work before setLanguageDict is called.
     */
    private HashMap<String, String> languageDict = new HashMap<>();

    private TranslationsManager() {

    }

    public static TranslationsManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TranslationsManager();
        }
        return INSTANCE;
    }

    public void setTranslationsAPS(List<TranslationAPS> translationsAPS) {
        this.translationsAPS = translationsAPS;
    }

    public void setLanguageDict(HashMap<String, String> languageDict) {
        this.languageDict = languageDict;
    }

    /**
     * Only the first entry whose type equals type is used. If that entry lacks the key, the key
     * itself comes back and resources are never tried. Resources are tried only when no entry
     * matches, e.g. value "button_ok" looks for resource "ecmp_button_ok".
     */
    public String getTranslationAPS(TypeMethod type, String value, Context context) {
        for (TranslationAPS translationAPS : translationsAPS) {
            if (translationAPS.getType().equals(type)) {
                return translationAPS.getTranslation(value);
            }
        }
        // getIdentifier returns 0 when no such resource exists, hence the id > 0 check before
        // getString.
        int id = context.getResources().getIdentifier("ecmp_" + value, "string", context.getPackageName());
        return id > 0 ? context.getString(id) : value;
    }

    /**
     * Maps an additional field type to the payment method whose translations hold its label. Any
     * other type returns value untouched, with no dictionary or resource lookup.
     */
    private String getTranslationAPS(ECMPAdditionalFieldEnums.AdditionalFieldType type, String value, Context context) {
        switch (type) {
            case qiwi_account_number:
                return getTranslationAPS(TypeMethod.QIWI, value, context);
            case neteller_account_number:
            case neteller_security_code:
                return getTranslationAPS(TypeMethod.NETELLER_WALLET, value, context);
            case doku_customer_email:
            case doku_customer_first_name:
                return getTranslationAPS(TypeMethod.DOKU, value, context);
            case webmoney_account_number:
            case webmoney_account_type:
                return getTranslationAPS(TypeMethod.WEBMONEY_CLASSIC, value, context);
            default:
                return value;
        }
    }

    /**
     * Checks the dictionary first, then the "ecmp_" resource, and finally returns the value
     * itself.
     */
    private String getTranslation(String value, Context context) {
        String translation = languageDict.get(value);
        if (translation != null) {
            return translation;
        }
        int id = context.getResources().getIdentifier("ecmp_" + value, "string", context.getPackageName());
        return id > 0 ? context.getString(id) : value;
    }

    // region STATIC
    public static String getText(String value, Context context) {
        return getInstance().getTranslation(value, context);
    }

    public static String getTextAPS(ECMPAdditionalFieldEnums.AdditionalFieldType type, String value, Context context) {
        return getInstance().getTranslationAPS(type, value, context);
    }

    public static String getTextAPS(TypeMethod type, String value, Context context) {
        return getInstance().getTranslationAPS(type, value, context);
    }

    /**
     * A failure while applying the locale is only printed, and the language code is stored
     * regardless.
     */
    public static void setLanguage(String PID_language, Context context) {
        try {
            setupLocaleFromSettingSDK(PID_language, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getInstance().languageDict.put(LANGUAGE_KEY, PID_language);

    }

    /**
     * For example, "ru" builds a Locale with that language. On Android N and later, a
     * configuration context is created and its configuration is copied back into the given
     * context's resources. Earlier versions update the resources directly.
     */
    private static void setupLocaleFromSettingSDK(String language, Context context) {
        Locale locale = new Locale(language);
        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        configuration.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context ctx = context.createConfigurationContext(configuration);
            context.getResources().updateConfiguration(ctx.getResources().getConfiguration(), ctx.getResources().getDisplayMetrics());
        } else
            //noinspection deprecation
            res.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * With no code stored, this falls back to resource "ecmp_LANGUAGE_KEY", or else the literal
     * "LANGUAGE_KEY".
     */
    public static String getLanguage(Context context) {
        return getInstance().getTranslation(LANGUAGE_KEY, context);
    }
    // endregion

}
