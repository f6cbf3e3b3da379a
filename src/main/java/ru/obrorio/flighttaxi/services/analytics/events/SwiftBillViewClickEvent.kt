/*
 * Singleton analytics event whose only override is its fixed name, logged for a Swift bill view
 * click.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object SwiftBillViewClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "topupswiftinvoicescr_view_click"
}
