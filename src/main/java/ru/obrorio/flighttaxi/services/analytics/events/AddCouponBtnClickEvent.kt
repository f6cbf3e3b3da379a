/*
 * Singleton analytics event whose name getter always returns the fixed string
 * "allcouponsscr_addcoupon_click".
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object AddCouponBtnClickEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "allcouponsscr_addcoupon_click"
}
