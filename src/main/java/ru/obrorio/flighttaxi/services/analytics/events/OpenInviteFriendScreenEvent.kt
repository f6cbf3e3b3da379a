package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless singleton; opening of the referral screen.
 */
object OpenInviteFriendScreenEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "referalscr_open"
}
