/*
 * Singleton analytics event, defined only by its name, for tapping the cancellation policy on the
 * aircraft class screen.
 */
package ru.obrorio.flighttaxi.services.analytics.events.aircraftdetails

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object AircraftClassCancellationPolicyClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "classscr_cancellation_click"
}
