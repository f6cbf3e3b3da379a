/*
 * Event class with the constant name "flightsearchscr_bell_click"; unlike the object events, each
 * construction creates a new instance.
 */
package ru.obrorio.flighttaxi.services.analytics.events.notifications

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

class NotificationBellClickEvent: BaseAnalyticsEvent {
    override val eventName: String = "flightsearchscr_bell_click"
}
