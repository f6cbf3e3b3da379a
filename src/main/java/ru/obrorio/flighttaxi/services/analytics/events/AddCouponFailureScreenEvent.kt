/*
 * Singleton analytics event whose name getter always returns the fixed string
 * "addcouponalert_error".
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object AddCouponFailureScreenEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "addcouponalert_error"
}
