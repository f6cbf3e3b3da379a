/*
 * Singleton analytics event that carries only the fixed name reported when the profile screen
 * opens.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object ProfileBottomTabClickEvent: BaseAnalyticsEvent {
    override val eventName = "profilescr_open"
}
