/*
 * Defines an analytics event whose name is always the fixed string sortby_click, produced by a
 * getter on each read.
 */
package ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

class SortByClickEvent: BaseAnalyticsEvent {
    override val eventName: String
        get() = "sortby_click"
}
