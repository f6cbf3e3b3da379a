/*
 * Singleton event supplying one constant eventName and holding no state, so every reference is the
 * same instance.
 */
package ru.obrorio.flighttaxi.services.analytics.events.swifttopup

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object SwiftTopUpTemplatesSaveClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "topupswiftinvoicescr_savetemplate_click"
}
