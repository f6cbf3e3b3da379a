package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless singleton; sibling of EmptyLegsBottomTabClickEvent for the orders tab.
 */
object OrderBottomTabClickEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "bottomtabbar_orders_click"
}
