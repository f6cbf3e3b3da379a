/*
 * Singleton analytics event, defined only by its name, recording that a client logged in again.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object UserReLoginEvent : BaseAnalyticsEvent {
    override val eventName = "client_re-login"
}
