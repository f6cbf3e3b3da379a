/*
 * Singleton analytics event whose name getter always returns the fixed string
 * "addcouponalert_success".
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object AddCouponSuccessScreenEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "addcouponalert_success"
}
