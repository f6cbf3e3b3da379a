/*
 * Singleton analytics event, defined only by its name, for the "not really" answer in the
 * app-enjoyment dialog.
 */
package ru.obrorio.flighttaxi.services.analytics.events.apprating

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object EnjoyMiraiDialogNotReallyClick : BaseAnalyticsEvent {
    override val eventName: String = "enjoyingmiraiscr_notreally_click"
}
