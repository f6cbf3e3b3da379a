/*
 * Defines the analytics event for opening the file choice screen, without properties.
 */
package ru.obrorio.flighttaxi.services.analytics.events.choosefiles

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

class ChooseFileScreenOpenEvent : BaseAnalyticsEvent {
    override val eventName = "filetypescr_open"
}
