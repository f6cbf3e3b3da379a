/*
 * Singleton analytics event whose name getter always returns the fixed string
 * "allcouponsscr_open".
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object CouponsScreenEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "allcouponsscr_open"
}
