/*
 * Caches the host app's display label and package name in a process-wide singleton built from a
 * Context.
 */
package com.weldaza.sdk.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppData {

    private static AppData INSTANCE;

    String displayName;
    String applicationId;

    private AppData(Context context) {
        PackageManager pm  = context.getApplicationContext().getPackageManager();
        ApplicationInfo ai = null;
        try {
            ai = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // If the package lookup fails, the label falls back to "unknown".
        displayName = (String) (ai != null ? pm.getApplicationLabel(ai) : "unknown");
        applicationId = context.getApplicationContext().getPackageName();
    }

    public static AppData getInstance(Context mContext) {
        // Returns null when no instance exists yet and no Context is given. initInstance discards
        // the cached instance first.
        if (INSTANCE == null && mContext != null) INSTANCE = new AppData(mContext);
        return INSTANCE;
    }

    public static void initInstance(Context mContext) {
        INSTANCE = null;
        getInstance(mContext);
    }
}
