/*
 * Singleton event with the constant name "flightsearchscr_fillprofile_click", which differs from
 * the names of the name-only and email-only banner events.
 */
package ru.obrorio.flighttaxi.services.analytics.events.mainscreen

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object CompleteProfileNameEmailBannerClick : BaseAnalyticsEvent {
    override val eventName: String = "flightsearchscr_fillprofile_click"
}
