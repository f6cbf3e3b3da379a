/*
 * Stateless singleton event object that does nothing but override eventName with one fixed string.
 */
package ru.obrorio.flighttaxi.services.analytics.events.swifttopup

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object SwiftTopUpTemplatesClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "swifttopupscr_templates_click"
}
