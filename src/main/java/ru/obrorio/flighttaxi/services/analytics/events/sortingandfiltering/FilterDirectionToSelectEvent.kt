package ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: клик по кнопке выбора стороны ("Куда") фильтра
 */
class FilterDirectionToSelectEvent : BaseAnalyticsEvent {
    /**
     * Same key as FilterChangeToEvent; the two events are indistinguishable in reports.
     */
    override val eventName: String = "filterscr_to_selected"
}
