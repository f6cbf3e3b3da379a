package ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: выбор UI-блока фильтрации "Куда" ([FilterFragment])
 */
class FilterChangeToEvent : BaseAnalyticsEvent {
    /**
     * Same key as FilterDirectionToSelectEvent, so both land in one analytics count.
     */
    override val eventName: String = "filterscr_to_selected"
}
