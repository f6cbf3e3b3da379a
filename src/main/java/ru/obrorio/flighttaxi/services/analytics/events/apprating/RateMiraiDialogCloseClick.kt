/*
 * Singleton analytics event, defined only by its name, for closing the rate-the-app dialog.
 */
package ru.obrorio.flighttaxi.services.analytics.events.apprating

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object RateMiraiDialogCloseClick : BaseAnalyticsEvent {
    override val eventName: String = "ratemiraiscr_close_click"
}
