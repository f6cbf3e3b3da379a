/*
 * Singleton analytics event whose name getter always returns the fixed string "couponscr_open".
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object CouponInfoScreenEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "couponscr_open"
}
