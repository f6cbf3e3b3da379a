package ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: переход с правого фильтра в это меню [FilterFragment]
 */
class FilterScreenOpenEvent : BaseAnalyticsEvent {
    /**
     * Key sent when the filter screen is opened from the side filter.
     */
    override val eventName: String = "filterscr_open"
}
