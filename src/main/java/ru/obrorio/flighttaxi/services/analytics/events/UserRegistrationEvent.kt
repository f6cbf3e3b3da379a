/*
 * Analytics event for client registration. Its properties come from the stored UTM parameters,
 * which are reloaded on every read, or are an empty JSON object when none load.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import org.json.JSONObject
import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent
import ru.obrorio.flighttaxi.utils.utm.UtmParametersHandler

object UserRegistrationEvent : BaseAnalyticsEvent {

    override val eventName = "client_registration"

    override val props: JSONObject
        get() {
            return UtmParametersHandler.loadUtmParameters()?.paramsJsonObject ?: JSONObject()
        }
}
