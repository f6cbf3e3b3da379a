/*
 * Holds the app id lists of one environment, one per platform.
 */
package ru.obrorio.flighttaxi.core.config

class RemoteConfigAppId(
    val ios: List<String>,
    val android: List<String>
)
