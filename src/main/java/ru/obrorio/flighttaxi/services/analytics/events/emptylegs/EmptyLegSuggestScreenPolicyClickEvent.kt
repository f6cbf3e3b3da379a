/*
 * Defines one shared event object whose name is the fixed cancellation click string.
 */
package ru.obrorio.flighttaxi.services.analytics.events.emptylegs

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object EmptyLegSuggestScreenPolicyClickEvent : BaseAnalyticsEvent {
    override val eventName = "emptylegscr_cancellation_click"
}
