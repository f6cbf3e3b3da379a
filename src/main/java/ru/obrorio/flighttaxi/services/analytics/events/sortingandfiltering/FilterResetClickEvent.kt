/*
 * Plain class analytics event whose fixed name marks a tap on the filter screen's reset button.
 */
package ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * UI-блок: кнопка сброса фильтров ([FilterFragment])
 */
class FilterResetClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "filterscr_reset_click"
}
