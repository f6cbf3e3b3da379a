/*
 * Singleton analytics event that carries only the fixed name for requesting a SWIFT bill on the
 * top-up screen.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object RequestSwiftBillClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "swifttopupscr_request_click"
}
