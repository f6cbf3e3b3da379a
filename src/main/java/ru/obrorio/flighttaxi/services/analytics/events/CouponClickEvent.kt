/*
 * Singleton analytics event whose name getter always returns the fixed string
 * "allcouponsscr_coupon_click".
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object CouponClickEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "allcouponsscr_coupon_click"
}
