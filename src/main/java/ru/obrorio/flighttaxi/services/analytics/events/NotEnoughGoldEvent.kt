package ru.obrorio.flighttaxi.services.analytics.events

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Opening of the account payment error screen, whose top-up click is PopupReplenishBtnClickEvent.
 */
object NotEnoughGoldEvent : BaseAnalyticsEvent {
    override val eventName: String
        get() = "accpayerrorscr_open"
}
