package com.weldaza.sdk.components;

import com.weldaza.sdk.ECMPTheme;

/**
 * Process-wide holder of the SDK theme. A theme that is set stays for every later launch; with
 * none set the light theme is used.
 */
public class ThemeManager {

    private static ThemeManager instance;

    private ECMPTheme theme;

    private ThemeManager() {
    }

    public static synchronized ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    public ECMPTheme getTheme() {
        if (theme == null) {
            theme = ECMPTheme.getLightTheme();
        }
        return theme;
    }

    public void setTheme(ECMPTheme theme) {
        this.theme = theme;
    }
}
