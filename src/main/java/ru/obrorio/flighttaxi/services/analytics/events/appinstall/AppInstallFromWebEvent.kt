/*
 * Singleton analytics event, defined only by its name, logged from the web mobile popup's
 * go-to-app action.
 */
package ru.obrorio.flighttaxi.services.analytics.events.appinstall

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object AppInstallFromWebEvent : BaseAnalyticsEvent {
    override val eventName: String = "fromwebmobile_popup_gotoapp"
}
