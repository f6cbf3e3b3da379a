/*
 * Singleton event that reports the fixed name "indivseatscr_no_click" and carries no other data.
 */
package ru.obrorio.flighttaxi.services.analytics.events.individualseats

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object IndividualSeatsScreenNoThanksClickEvent: BaseAnalyticsEvent {
    override val eventName: String = "indivseatscr_no_click"
}
