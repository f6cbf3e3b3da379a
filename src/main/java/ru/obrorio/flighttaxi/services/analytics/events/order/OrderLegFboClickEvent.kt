/*
 * Singleton event whose eventName is inferred as String and is always "legscr_fbo_click".
 */
package ru.obrorio.flighttaxi.services.analytics.events.order

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object OrderLegFboClickEvent: BaseAnalyticsEvent {
    override val eventName = "legscr_fbo_click"
}
