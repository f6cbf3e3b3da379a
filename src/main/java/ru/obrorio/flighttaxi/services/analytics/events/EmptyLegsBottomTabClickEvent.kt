/*
 * Singleton analytics event whose name getter always returns the fixed string
 * "bottomtabbar_emptylegs_click".
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object EmptyLegsBottomTabClickEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "bottomtabbar_emptylegs_click"
}
