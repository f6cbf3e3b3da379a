/*
 * Defines an analytics event with the fixed name sortbyscr_reset_click, returned by a getter on
 * every read.
 */
package ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

class SortingScreenResetClickEvent: BaseAnalyticsEvent {
    override val eventName: String
        get() = "sortbyscr_reset_click"
}
