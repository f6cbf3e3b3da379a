/*
 * Singleton analytics event that carries only the fixed name for switching on all price-alert
 * subscriptions.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object SubscribeAllSwitchEvent : BaseAnalyticsEvent {
    override val eventName = "pricealertscr_suball_on"
}
