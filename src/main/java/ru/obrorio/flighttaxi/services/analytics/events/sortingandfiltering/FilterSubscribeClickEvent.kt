/*
 * Plain class analytics event whose fixed name marks a tap on subscribe when the advertisements
 * list is empty.
 */
package ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: кнопка подписки в пустом [AdvertisementsFragment]
 */
class FilterSubscribeClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "subemptylegscr_sub_click"
}
