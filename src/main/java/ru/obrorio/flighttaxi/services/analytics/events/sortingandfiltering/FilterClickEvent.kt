/*
 * Plain class analytics event whose fixed name marks the opening of the side filter.
 */
package ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: открытие правого фильтра [FilterFragment]
 */
class FilterClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "filter_click"
}
