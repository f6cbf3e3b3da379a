package ru.obrorio.flighttaxi.services.analytics.events.paymentinfo

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Opening of the cards tab of the payment info screen.
 */
object PaymentInfoMyCardScreenEvent : BaseAnalyticsEvent {
    override val eventName: String = "paymentinfoscr_mycards_open"
}
