/*
 * Plain class analytics event for choosing the "From" filter block; FilterDirectionFromSelectEvent
 * reports the same name string.
 */
package ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: выбор UI-блока фильтрации "Откуда" ([FilterFragment])
 */
class FilterChangeFromEvent : BaseAnalyticsEvent {
    override val eventName: String = "filterscr_from_selected"
}
