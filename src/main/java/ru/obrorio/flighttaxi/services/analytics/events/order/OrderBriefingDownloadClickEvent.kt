/*
 * Singleton event whose eventName is always the constant "orderscr_download_click", with no other
 * state.
 */
package ru.obrorio.flighttaxi.services.analytics.events.order

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object OrderBriefingDownloadClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "orderscr_download_click"
}
