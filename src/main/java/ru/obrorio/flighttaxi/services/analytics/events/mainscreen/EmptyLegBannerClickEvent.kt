/*
 * Singleton event that carries only the fixed name "searchscr_hotoffer_click" and takes no
 * constructor parameters.
 */
package ru.obrorio.flighttaxi.services.analytics.events.mainscreen

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object EmptyLegBannerClickEvent: BaseAnalyticsEvent {
    override val eventName: String = "searchscr_hotoffer_click"
}
