/*
 * Singleton event that uses the same "af_app_opened" name for both the general analytics interface
 * and the AppsFlyer interface.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.AppsFlyerAnalyticsEvent
import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object AppFirstOpenedEvent : BaseAnalyticsEvent, AppsFlyerAnalyticsEvent {

    override val eventName: String
        get() = "af_app_opened"

    /**
     * Delegates to eventName, so the two names stay identical if that string changes.
     */
    override val appsFlyerEventName: String
        get() = eventName
}
