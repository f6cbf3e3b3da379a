/*
 * Singleton analytics event that carries only the fixed name for sharing from the class screen.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object ShareClassEvent : BaseAnalyticsEvent {
    override val eventName = "classscr_share_click"
}
