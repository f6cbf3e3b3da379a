package com.weldaza.sdk.api;

import android.content.res.Resources;
import android.os.Build;

import com.weldaza.sdk.components.location.LocationUtils;

import java.util.Locale;

/**
 * Helper class for compose user agent data
 */
class UserAgentDataComposer {

    /**
     * Get user agent data
     * @return user agent data string
     */
    static String composeUserAgentData() {
        // Fixed field order separated by "; ": SDK name, OS, OS release, manufacturer and model,
        // client kind, SDK version.
        return "weldazaSDK; Android; " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + ' ' + Build.MODEL + "; mobile SDK; 1.11.0";
    }

    /**
     * Get screen resolution
     * @return screen resolution string
     */
    static String composeScreenResolutionData() {
        // Uses system resources, so the values are the full display size in pixels and not an app
        // window's size, for example "1080x2340".
        return Resources.getSystem().getDisplayMetrics().widthPixels + "x" + Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Get language
     * @return language string
     */
    static String composeLanguageData() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Get last known longitude
     * @return last known longitude
     */
    static String composeLonData() {
        // Falls back to "0.0" when LocationUtils gives no instance; getInstance(null) is called
        // twice, so both calls must return the same result.
        return LocationUtils.getInstance(null) != null ? LocationUtils.getInstance(null).Lon : "0.0";
    }

    /**
     * Get last known latitude
     * @return last known latitude
     */
    static String composeLatData() {
        return LocationUtils.getInstance(null) != null ? LocationUtils.getInstance(null).Lat : "0.0";
    }

    /**
     * Get application data string
     * @return application data separated by ";"
     */
    static String composeAppData() {
        // An empty string means no AppData instance; otherwise the display name and application id
        // are joined by "; ".
        return AppData.getInstance(null) != null ? (AppData.getInstance(null).displayName + "; " + AppData.getInstance(null).applicationId) : "";
    }
}
