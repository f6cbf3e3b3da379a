package ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: клик по кнопке выбора стороны ("Откуда") фильтра
 */
class FilterDirectionFromSelectEvent : BaseAnalyticsEvent {
    /**
     * Same key as FilterChangeFromEvent; the two events are indistinguishable in reports.
     */
    override val eventName: String = "filterscr_from_selected"
}
