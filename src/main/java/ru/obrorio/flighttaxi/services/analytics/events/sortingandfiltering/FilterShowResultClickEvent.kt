/*
 * Plain class analytics event whose fixed name marks a tap on the Show button to list filter
 * results.
 */
package ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * UI-блок: кнопка "Показать" ([FilterFragment])
 */
class FilterShowResultClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "filterscr_showresult_click"
}
