/*
 * Singleton analytics event, defined only by its name, for tapping the conditions on the aircraft
 * class screen.
 */
package ru.obrorio.flighttaxi.services.analytics.events.aircraftdetails

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object AircraftClassConditionsClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "classscr_conditions_click"
}
