/*
 * Singleton event whose name is always the constant "indivseatscr_good_click", shared by every
 * use.
 */
package ru.obrorio.flighttaxi.services.analytics.events.individualseats

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object IndividualSeatsScreenGoodIdeaClickEvent: BaseAnalyticsEvent {
    override val eventName: String = "indivseatscr_good_click"
}
