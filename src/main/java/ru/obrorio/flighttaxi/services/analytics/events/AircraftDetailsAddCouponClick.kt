/*
 * Singleton analytics event whose name getter always returns the fixed string
 * "classscr_addcoupon_click".
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object AircraftDetailsAddCouponClick : BaseAnalyticsEvent {
    override val eventName: String
        get() = "classscr_addcoupon_click"
}
