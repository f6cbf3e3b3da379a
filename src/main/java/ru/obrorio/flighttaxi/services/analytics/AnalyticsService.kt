package ru.obrorio.flighttaxi.services.analytics

/**
 * Where the app's analytics events go; callers write `analyticsService sendEvent event`.
 */
interface AnalyticsService {
    infix fun sendEvent(event: BaseAnalyticsEvent)

    /**
     * Called when the root activity is destroyed, to hand over what is still held.
     */
    fun destroy()
}
