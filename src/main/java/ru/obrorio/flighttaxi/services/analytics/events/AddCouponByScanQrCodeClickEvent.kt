/*
 * Singleton analytics event whose name getter always returns the fixed string
 * "addcouponscr_scanqr_click".
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object AddCouponByScanQrCodeClickEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "addcouponscr_scanqr_click"
}
