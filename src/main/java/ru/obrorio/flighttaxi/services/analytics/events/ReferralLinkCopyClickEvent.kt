/*
 * Singleton analytics event that carries only the fixed name for copying the referral link.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object ReferralLinkCopyClickEvent : BaseAnalyticsEvent {
    override val eventName = "referalscr_copylink_click"
}
