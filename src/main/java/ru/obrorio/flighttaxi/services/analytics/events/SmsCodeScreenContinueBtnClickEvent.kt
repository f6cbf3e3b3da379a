/*
 * Singleton analytics event that carries only the fixed name for the continue click on the SMS
 * code screen.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object SmsCodeScreenContinueBtnClickEvent : BaseAnalyticsEvent {
    override val eventName = "smsenterscr_continue_click"
}
