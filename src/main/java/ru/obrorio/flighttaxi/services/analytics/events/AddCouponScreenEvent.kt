/*
 * Singleton analytics event whose name getter always returns the fixed string "addcouponscr_open".
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object AddCouponScreenEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "addcouponscr_open"
}
