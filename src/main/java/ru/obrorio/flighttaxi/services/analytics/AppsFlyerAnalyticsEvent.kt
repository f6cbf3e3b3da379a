package ru.obrorio.flighttaxi.services.analytics

/**
 * An event that also goes to attribution (AppsFlyer), under its own name and values.
 */
interface AppsFlyerAnalyticsEvent {
    val appsFlyerEventName: String

    val appsFlyerProps: Map<String, Any?>
        get() = emptyMap()
}
