/*
 * Singleton event whose eventName is always the fixed string "homescr_seaticon_click", with no
 * other state.
 */
package ru.obrorio.flighttaxi.services.analytics.events.mainscreen

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object IndividualSeatsButtonClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "homescr_seaticon_click"
}
