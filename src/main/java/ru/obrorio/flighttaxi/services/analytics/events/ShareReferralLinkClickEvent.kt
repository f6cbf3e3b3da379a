/*
 * Singleton analytics event that carries only the fixed name for sharing the referral link.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object ShareReferralLinkClickEvent : BaseAnalyticsEvent {
    override val eventName = "referalscr_share_click"
}
