package ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: при клике на поиск с датой
 */
class FilterIntervalSelectEvent : BaseAnalyticsEvent {
    /**
     * Key sent when a search with a date interval is chosen.
     */
    override val eventName: String = "filterscr_calendar_selected"
}
