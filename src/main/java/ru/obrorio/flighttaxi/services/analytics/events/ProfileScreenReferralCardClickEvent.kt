/*
 * Singleton analytics event that carries only the fixed name for a click on the profile screen's
 * referral card.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object ProfileScreenReferralCardClickEvent : BaseAnalyticsEvent {
    override val eventName = "profilescr_referal_click"
}
