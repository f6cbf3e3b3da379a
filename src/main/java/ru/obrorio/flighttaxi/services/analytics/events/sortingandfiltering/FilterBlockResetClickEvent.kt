/*
 * Plain class analytics event whose fixed name marks a reset of the side filter on the
 * advertisements screen.
 */
package ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: сброс правого фильтра [AdvertisementsFragment]
 */
class FilterBlockResetClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "filter_reset_click"
}
