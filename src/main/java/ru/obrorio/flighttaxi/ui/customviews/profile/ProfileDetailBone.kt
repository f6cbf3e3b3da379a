/*
 * Lets profile detail views send analytics events through the AnalyticsService taken from the
 * global Kodein container.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.bones.ui.ViewBone
import ru.obrorio.flighttaxi.services.analytics.AnalyticsService
import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

class ProfileDetailBone : ViewBone(), KodeinGlobalAware {
    private val analyticsService by instance<AnalyticsService>()

    fun sendAnalyticEvent(event: BaseAnalyticsEvent){
        analyticsService.sendEvent(event)
    }
}
