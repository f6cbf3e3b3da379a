/*
 * Singleton analytics event that carries only the fixed name for the add click on the add-coupon
 * screen.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object StartAdditionalCouponClickBtnEvent : BaseAnalyticsEvent {
    override val eventName = "addcouponscr_add_click"
}
