package ru.obrorio.flighttaxi.services.analytics.events.passengers.feedback

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Stateless; a new instance per report carries only this name.
 */
class EditPassportsShowAddedFilesClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "editpassportsscr_showaddedfiles_click"
}
