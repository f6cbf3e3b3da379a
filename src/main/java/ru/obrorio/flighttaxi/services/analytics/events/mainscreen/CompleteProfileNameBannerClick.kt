/*
 * Singleton event with the constant eventName "flightsearchscr_fillname_click", one shared
 * instance and no parameters.
 */
package ru.obrorio.flighttaxi.services.analytics.events.mainscreen

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object CompleteProfileNameBannerClick : BaseAnalyticsEvent {
    override val eventName: String = "flightsearchscr_fillname_click"
}
