/*
 * Singleton event whose eventName is always "flightsearchscr_fillemail_click", set once when the
 * object initializes.
 */
package ru.obrorio.flighttaxi.services.analytics.events.mainscreen

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object CompleteProfileEmailBannerClick : BaseAnalyticsEvent {
    override val eventName: String = "flightsearchscr_fillemail_click"
}
