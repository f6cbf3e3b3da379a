// Stand-in for the fused location provider (play-services-location, the device's location):
// receives location updates; see FusedLocationProviderClient.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
