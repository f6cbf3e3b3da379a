/*
 * Defines one shared analytics event object for the all-deals click.
 */
package ru.obrorio.flighttaxi.services.analytics.events.dealsevent

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object AllDealsClickEvent : BaseAnalyticsEvent {
    override val eventName = "flightsearchscr_alleventdeal_click"
}
