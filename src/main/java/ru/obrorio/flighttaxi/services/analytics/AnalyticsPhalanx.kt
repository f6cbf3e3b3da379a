package ru.obrorio.flighttaxi.services.analytics

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.bones.Phalanx

/**
 * Base of the bones that send analytics: the AnalyticsService from the global container, resolved
 * on first use.
 */
abstract class AnalyticsPhalanx : Phalanx(), KodeinGlobalAware {

    val analyticsService: AnalyticsService by instance()

    fun sendAnalyticEvent(event: BaseAnalyticsEvent) {
        analyticsService sendEvent event
    }
}
