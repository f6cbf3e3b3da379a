/*
 * Singleton analytics event that carries only the fixed name for the top-up click on the payment
 * error popup.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object PopupReplenishBtnClickEvent : BaseAnalyticsEvent {
    override val eventName = "accpayerrorscr_topup_click"
}
