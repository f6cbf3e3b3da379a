/*
 * Singleton analytics event whose only member is the constant eventName that BaseAnalyticsEvent
 * requires.
 */
package ru.obrorio.flighttaxi.services.analytics.events.swifttopup

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object SwiftTopAllInvoiceTemplatesScreenOpenEvent : BaseAnalyticsEvent {
    override val eventName: String = "allinvoicetempscr_open"
}
