/*
 * Singleton analytics event whose name getter always returns the fixed string
 * "pricealertscr_alertdeleteall_click".
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object AlertChangeSubscriptionClickEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "pricealertscr_alertdeleteall_click"
}
