/*
 * Plain class analytics event whose fixed name marks the opening of the empty leg subscription
 * screen.
 */
package ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: открытие экрана оформления подписки
 */
class FilterEmptySubscriptionScreenOpenEvent : BaseAnalyticsEvent {
    override val eventName: String = "subemptylegscr_open"
}
