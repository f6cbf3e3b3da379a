// Stand-in for LatLng of com.google.android.gms:play-services-maps, an outside library. The code
// uses only this one class of the maps SDK, so a one-class stand-in is taken instead of the SDK.
package com.google.android.gms.maps.model

/** A point on the earth in degrees. */
data class LatLng(
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
)
