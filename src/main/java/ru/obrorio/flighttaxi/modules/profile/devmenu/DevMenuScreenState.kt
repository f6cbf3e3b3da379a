package ru.obrorio.flighttaxi.modules.profile.devmenu

/**
 * The environment choice: its base URL, the API version path and the app id sent in the headers.
 */
data class DevMenuScreenState(
    val selectedUrl: String,
    val selectedApiVersion: String,
    val selectedAppId: String,
)
