/*
 * Singleton event with the fixed name "indivseatscr_open" and no other data or state.
 */
package ru.obrorio.flighttaxi.services.analytics.events.individualseats

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object IndividualSeatsScreenOpen : BaseAnalyticsEvent {
    override val eventName: String = "indivseatscr_open"
}
