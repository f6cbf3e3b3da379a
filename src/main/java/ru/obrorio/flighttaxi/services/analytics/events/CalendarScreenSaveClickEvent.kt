/*
 * Singleton analytics event whose name getter always returns the fixed string
 * "calendarscr_save_click".
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object CalendarScreenSaveClickEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "calendarscr_save_click"
}
