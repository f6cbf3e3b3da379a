/*
 * Singleton event with the constant name "flightsearchscr_contactmanager_click"; it holds no
 * state, so one instance serves every report.
 */
package ru.obrorio.flighttaxi.services.analytics.events.mainscreen

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object FlightNotFoundDialogContactManagerClickEvent: BaseAnalyticsEvent {
    override val eventName: String = "flightsearchscr_contactmanager_click"
}
