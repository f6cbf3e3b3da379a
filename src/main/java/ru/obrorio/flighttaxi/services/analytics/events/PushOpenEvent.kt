/*
 * Push-open analytics event whose props add the notification title under "Push title" to the base
 * props, once at construction.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import org.json.JSONObject

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

class PushOpenEvent(title: String): BaseAnalyticsEvent {
    override val eventName = "push_open"

    override val props: JSONObject = super.props
        .put(
            "Push title",
            title
        )
}
