/*
 * Singleton analytics event that carries only the fixed name for a click on profile coupons.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object ProfileCouponsClick : BaseAnalyticsEvent {
    override val eventName = "profilescr_coupons_click"
}
