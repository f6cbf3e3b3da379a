/*
 * Singleton analytics event whose name getter always returns the fixed string
 * "pricealertscr_deletsub_click".
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object DeleteHotOfferDirectionClickEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "pricealertscr_deletsub_click"
}
