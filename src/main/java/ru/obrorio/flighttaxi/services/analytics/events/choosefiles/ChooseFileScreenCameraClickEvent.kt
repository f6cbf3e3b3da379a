/*
 * Defines the analytics event for a camera click; each use creates a new instance.
 */
package ru.obrorio.flighttaxi.services.analytics.events.choosefiles

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

class ChooseFileScreenCameraClickEvent : BaseAnalyticsEvent {
    override val eventName = "filetypescr_camera_click"
}
