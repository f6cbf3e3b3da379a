/*
 * Singleton analytics event that carries only the fixed name for choosing a date interval.
 */
package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object SubscriptionCalendarChooseIntervalEvent : BaseAnalyticsEvent {
    override val eventName = "dateint_choose_click"
}
