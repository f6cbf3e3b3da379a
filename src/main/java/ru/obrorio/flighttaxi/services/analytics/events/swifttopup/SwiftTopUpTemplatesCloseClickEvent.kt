/*
 * Singleton event with a fixed eventName that shares its prefix with the screen-open event.
 */
package ru.obrorio.flighttaxi.services.analytics.events.swifttopup

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object SwiftTopUpTemplatesCloseClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "allinvoicetempscr_close_click"
}
