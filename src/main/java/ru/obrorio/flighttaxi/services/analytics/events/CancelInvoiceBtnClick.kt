/*
 * Singleton analytics event whose name getter always returns the fixed string
 * "orderscr_cancelprimary_click".
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object CancelInvoiceBtnClick : BaseAnalyticsEvent {
    override val eventName: String
        get() = "orderscr_cancelprimary_click"
}
