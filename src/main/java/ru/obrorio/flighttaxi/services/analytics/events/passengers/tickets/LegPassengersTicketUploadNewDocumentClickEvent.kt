package ru.obrorio.flighttaxi.services.analytics.events.passengers.tickets

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless; a new instance per report carries only this name.
 */
class LegPassengersTicketUploadNewDocumentClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "legpaxticketscr_uploadnewdoc_click"
}
