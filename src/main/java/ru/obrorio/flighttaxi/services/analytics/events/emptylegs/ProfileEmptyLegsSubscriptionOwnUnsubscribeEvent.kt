/*
 * Defines one shared event object for unsubscribing from the user's own empty legs subscription.
 */
package ru.obrorio.flighttaxi.services.analytics.events.emptylegs

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

object ProfileEmptyLegsSubscriptionOwnUnsubscribeEvent : BaseAnalyticsEvent {
    override val eventName = "pricealertsscr_subown_off"
}
