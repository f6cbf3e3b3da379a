package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless singleton; shares the "referalscr" prefix (one r) with the other referral screen
 * events.
 */
object InviteFriendQrCodeClickEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "referalscr_qrcode_click"
}
