package ru.obrorio.flighttaxi.utils.utm

import org.json.JSONObject

/**
 * The UTM parameters of the dynamic link the app was opened or installed from.
 */
data class UtmParameters(
    val source: String?,
    val campaign: String?,
    val medium: String?,
) {
    /**
     * The parameters under their link keys, for analytics events.
     */
    val paramsJsonObject: JSONObject
        get() = JSONObject().apply {
            source?.let { put("utm_source", it) }
            campaign?.let { put("utm_campaign", it) }
            medium?.let { put("utm_medium", it) }
        }
}
