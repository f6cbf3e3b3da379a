/*
 * Analytics event reporting that the user came from a UTM campaign. Each read of its properties
 * reloads the stored UTM parameters, and it falls back to an empty JSON object.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import org.json.JSONObject
import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent
import ru.obrorio.flighttaxi.utils.utm.UtmParametersHandler

object UserUtmFromCampaignEvent : BaseAnalyticsEvent {

    override val eventName = "user_fromutmcampaign"

    override val props: JSONObject
        get() {
            return UtmParametersHandler.loadUtmParameters()?.paramsJsonObject ?: JSONObject()
        }
}
