package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless singleton; opening of the referral QR code screen.
 */
object OpenInviteFriendQrCodeScreenEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "referalqrcodescr_open"
}
