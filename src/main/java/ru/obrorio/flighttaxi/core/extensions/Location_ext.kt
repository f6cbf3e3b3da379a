/*
 * Converts an Android location fix into the network layer's LatLng.
 */
package ru.obrorio.flighttaxi.core.extensions

import android.location.Location

import ru.obrorio.flighttaxi.services.network.models.res.LatLng

val Location.coordinate get() = LatLng(latitude, longitude)
