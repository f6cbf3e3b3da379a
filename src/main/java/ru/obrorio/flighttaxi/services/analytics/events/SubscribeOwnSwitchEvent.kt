/*
 * Singleton analytics event that carries only the fixed name for switching on the user's own
 * price-alert subscriptions.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object SubscribeOwnSwitchEvent : BaseAnalyticsEvent {
    override val eventName: String = "pricealertscr_subown_on"
}
