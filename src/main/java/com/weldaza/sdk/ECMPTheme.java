/*
 * Holds the SDK's colors and display flags as public mutable fields, each color parsed from a hex
 * string when an instance is created. getLightTheme returns the field defaults unchanged.
 * getDarkTheme starts from the same defaults and overrides a subset, so any field it does not
 * assign keeps the light value. Each factory call builds a new instance, so changes a caller makes
 * to one theme do not reach another.
 */
package com.weldaza.sdk;

import android.graphics.Color;

public class ECMPTheme {
    /**
     * Color.parseColor reads an eight-digit string as alpha followed by red, green and blue, and a
     * six-digit string as fully opaque. It throws IllegalArgumentException on a malformed string,
     * which would make construction fail.
     */
    public int overlayColor = Color.parseColor("#6604040f");
    public int statusBarColor = Color.parseColor("#303F9F");
    public int modalBackgroundColor = Color.parseColor("#EFF3FA");
    public int fullScreenBackgroundColor = Color.parseColor("#EEF3FB");
    public int headingTextColor = Color.parseColor("#000000");
    public int menuTextColor = Color.parseColor("#007aff");
    public int disableBackgroundColor = Color.parseColor("#252525");

    public int fieldTextColor = Color.parseColor("#293347");
    public int fieldPlaceholderTextColor = Color.parseColor("#b3bdd1");
    public int fieldImageTintColor = Color.parseColor("#b3bdd1");
    public int fieldBackgroundColor = Color.parseColor("#FFFFFF");
    public int fieldUnderlineSelectedColor = Color.parseColor("#58b7df");
    public int fieldUnderlineDefaultColor = Color.parseColor("#d3d7db");
    public int fieldUnderlineErrorColor = Color.parseColor("#ff7a45");
    public int fieldTitleColor = Color.parseColor("#5c6367");

    public int navigationBarItemsColor = Color.parseColor("#FFFFFF");
    public int navigationBarColor = Color.parseColor("#4168cc");

    public int selectorColor = Color.parseColor("#000000");

    public int selectorBackgroundColor = Color.parseColor("#AAAAAA");
    public int primaryTintColor = Color.parseColor("#007AFF");
    public int secondaryTintColor = Color.parseColor("#8d8d8d");
    public int actionButtonDisableBackgroundColor = Color.parseColor("#b2bdd2");
    public int actionButtonDisableTextColor = Color.parseColor("#56627c");
    public int actionButtonTextColor = Color.parseColor("#FFFFFF");

    public int supportiveTextColor = Color.parseColor("#56627C");

    public int secureKeyboardTextColor = Color.parseColor("#000000");

    public int backgroundRedirectViewColor = Color.parseColor("#eef3fb");
    public int textPreloaderRedirectViewColor = Color.parseColor("#000000");
    public int loadingScreenAdditionalFieldsColor = Color.parseColor("#FFFFFF");

    /**
     * Display flags that accompany the colors; the dark theme turns the shadow off and switches
     * the light logo variants and light Google Pay mode on.
     */
    public boolean showShadow = true;
    public boolean showLightSupportiveLogosOnPayment = false;
    public boolean isShowNameAPS = false;
    public boolean showLightAPSLogosOnSelection = false;
    public boolean showLightAPSLogosOnPayment = true;
    public boolean lightGooglePayMode = false;

    /**
     * The assignment repeats the field default, so the result equals a plain new ECMPTheme().
     */
    public static ECMPTheme getLightTheme() {
        ECMPTheme theme = new ECMPTheme();
        theme.lightGooglePayMode = false;
        return theme;
    }

    /**
     * Status bar, overlay, field underline, placeholder, image tint and action button text colors
     * are not reassigned here, so they keep their light values.
     */
    public static ECMPTheme getDarkTheme() {
        ECMPTheme theme = new ECMPTheme();
        theme.primaryTintColor = Color.parseColor("#0064d1");
        theme.modalBackgroundColor = Color.parseColor("#34353c");
        theme.fullScreenBackgroundColor = Color.parseColor("#34353c");
        theme.headingTextColor = Color.parseColor("#FFFFFF");
        theme.menuTextColor = Color.parseColor("#FFFFFF");
        theme.navigationBarColor = Color.parseColor("#535561");
        theme.fieldBackgroundColor = Color.parseColor("#535560");
        theme.fieldTextColor = Color.parseColor("#FFFFFF");
        theme.fieldTitleColor = Color.parseColor("#FFFFFF");
        theme.supportiveTextColor = Color.parseColor("#b7b7b7");
        theme.selectorColor = Color.parseColor("#FFFFFF");
        theme.secureKeyboardTextColor = Color.parseColor("#FFFFFF");
        theme.actionButtonDisableTextColor = Color.parseColor("#FFFFFF");
        theme.actionButtonDisableBackgroundColor = Color.parseColor("#80b2bdd2");
        theme.secureKeyboardTextColor = Color.parseColor("#FFFFFF");
        theme.textPreloaderRedirectViewColor = Color.parseColor("#FFFFFF");
        theme.backgroundRedirectViewColor = Color.parseColor("#34353c");
        theme.disableBackgroundColor = Color.parseColor("#666666");
        theme.showShadow = false;
        theme.showLightSupportiveLogosOnPayment = true;
        theme.showLightAPSLogosOnSelection = true;
        theme.showLightAPSLogosOnPayment = true;
        theme.lightGooglePayMode = true;
        return theme;
    }
}
