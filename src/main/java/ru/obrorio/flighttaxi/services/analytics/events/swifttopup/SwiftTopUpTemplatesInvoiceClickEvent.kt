/*
 * Singleton event whose constant eventName uses the same prefix as the open and close events.
 */
package ru.obrorio.flighttaxi.services.analytics.events.swifttopup

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object SwiftTopUpTemplatesInvoiceClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "allinvoicetempscr_template_click"
}
