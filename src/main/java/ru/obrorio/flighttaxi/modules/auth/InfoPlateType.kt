package ru.obrorio.flighttaxi.modules.auth

/**
 * A notification text tagged as success, information or error.
 */
sealed class InfoPlateType(val text: String) {
    class Success(text: String) : InfoPlateType(text)
    class Information(text: String) : InfoPlateType(text)
    class Error(text: String) : InfoPlateType(text)
}
