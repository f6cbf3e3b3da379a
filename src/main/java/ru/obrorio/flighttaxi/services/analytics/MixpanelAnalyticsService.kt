package ru.obrorio.flighttaxi.services.analytics

import com.appsflyer.AppsFlyerLib

/**
 * The app's AnalyticsService. It tracks each event on the Mixpanel stand-in (MixPanelInstance: kept
 * in memory and logged, as there is no Mixpanel library or server here) and hands the events that
 * are also AppsFlyerAnalyticsEvent to the AppsFlyer attribution stand-in.
 */
class MixpanelAnalyticsService(private val provider: MixPanelInstanceProvider) : AnalyticsService {

    override infix fun sendEvent(event: BaseAnalyticsEvent) {
        provider.mixPanelInstance.track(event.eventName, event.props)
        if (event is AppsFlyerAnalyticsEvent) {
            // Attribution takes no null values, so those keys are left out.
            val values = event.appsFlyerProps.entries.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
            AppsFlyerLib.getInstance().logEvent(provider.context, event.appsFlyerEventName, values)
        }
    }

    override fun destroy() {
        provider.mixPanelInstance.flush()
    }
}
