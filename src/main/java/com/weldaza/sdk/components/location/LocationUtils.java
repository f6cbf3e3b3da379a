/*
 * Lazily created singleton that reads latitude and longitude from a GPSTracker once, in its
 * constructor. It keeps them as strings with five decimals in US number format, and initInstance
 * drops the old instance and reads them again.
 */
package com.weldaza.sdk.components.location;

import android.content.Context;

import java.util.Locale;

public class LocationUtils {

	public String Lat;
	public String Lon;

	private static LocationUtils INSTANCE;
	private LocationUtils(Context context) {
        GPSTracker gps = new GPSTracker(context);
        Lat = String.format(Locale.US, "%3.5f", gps.latitude);
        Lon = String.format(Locale.US, "%3.5f", gps.longitude);
	}

	public static LocationUtils getInstance(Context context) {
	    // With a null context and no instance yet, nothing is created and null is returned.
	    if(INSTANCE == null && context != null) INSTANCE = new LocationUtils(context);
		return INSTANCE;
	}

	public static void initInstance(Context context) {
		INSTANCE = null;
		getInstance(context);
	}
}
