package ru.obrorio.flighttaxi.services.analytics

import org.json.JSONObject

/**
 * An analytics event: a fixed name, and the properties sent with it (none unless an event overrides
 * them).
 */
interface BaseAnalyticsEvent {
    val eventName: String

    /**
     * A new empty object on each read, so an event may extend super.props without sharing it.
     */
    val props: JSONObject
        get() = JSONObject()
}
