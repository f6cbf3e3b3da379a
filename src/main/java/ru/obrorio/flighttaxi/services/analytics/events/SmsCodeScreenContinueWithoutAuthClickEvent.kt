/*
 * Singleton analytics event that carries only the fixed name for continuing without registration
 * from the SMS code screen.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object SmsCodeScreenContinueWithoutAuthClickEvent : BaseAnalyticsEvent {
    override val eventName = "smsenterscr_contwithoutreg_click"
}
