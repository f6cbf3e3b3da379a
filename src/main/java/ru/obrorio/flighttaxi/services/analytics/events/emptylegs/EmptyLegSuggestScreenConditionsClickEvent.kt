/*
 * Defines one shared event object for the conditions click on the empty leg screen.
 */
package ru.obrorio.flighttaxi.services.analytics.events.emptylegs

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object EmptyLegSuggestScreenConditionsClickEvent : BaseAnalyticsEvent {
    override val eventName = "emptylegscr_conditions_click"
}
