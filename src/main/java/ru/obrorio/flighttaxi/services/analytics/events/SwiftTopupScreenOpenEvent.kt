/*
 * Singleton analytics event, defined only by its fixed name, for opening the Swift top-up screen.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object SwiftTopupScreenOpenEvent : BaseAnalyticsEvent {
    override val eventName: String = "swifttopupscr_open"
}
