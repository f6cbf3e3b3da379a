/*
 * Defines the analytics event for a gallery click, with no extra properties.
 */
package ru.obrorio.flighttaxi.services.analytics.events.choosefiles

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

class ChooseFileScreenGalleryClickEvent : BaseAnalyticsEvent {
    override val eventName = "filetypescr_photos_click"
}
