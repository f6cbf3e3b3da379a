/*
 * Singleton analytics event, defined only by its name, for tapping the rate-on-store item in the
 * profile menu.
 */
package ru.obrorio.flighttaxi.services.analytics.events.apprating

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object ProfileAppRatingMenuItemClick : BaseAnalyticsEvent {
    override val eventName: String = "profilescr_rateonstore_click"
}
