/*
 * Defines one shared event object for the ask-details click on a tailored offer.
 */
package ru.obrorio.flighttaxi.services.analytics.events.dealsevent

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object TailoredOfferAskDetailsClickEvent : BaseAnalyticsEvent {
    override val eventName = "eventdealscr_askdtls_click"
}
