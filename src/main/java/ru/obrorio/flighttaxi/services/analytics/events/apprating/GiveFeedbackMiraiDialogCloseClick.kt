/*
 * Singleton analytics event, defined only by its name, for closing the give-feedback dialog.
 */
package ru.obrorio.flighttaxi.services.analytics.events.apprating

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object GiveFeedbackMiraiDialogCloseClick : BaseAnalyticsEvent {
    override val eventName: String = "givefeedbackscr_close_click"
}
