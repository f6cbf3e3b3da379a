/*
 * Singleton event whose eventName is inferred as String and is always "legscr_open".
 */
package ru.obrorio.flighttaxi.services.analytics.events.order

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object OrderLegScreenOpenEvent: BaseAnalyticsEvent {
    override val eventName = "legscr_open"
}
