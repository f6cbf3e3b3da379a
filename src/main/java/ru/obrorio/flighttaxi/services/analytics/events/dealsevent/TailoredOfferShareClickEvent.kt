/*
 * Defines one shared event object for the tailored offer share click.
 */
package ru.obrorio.flighttaxi.services.analytics.events.dealsevent

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object TailoredOfferShareClickEvent : BaseAnalyticsEvent {
    override val eventName = "eventdealscr_share_click"
}
