/*
 * Analytics event named "topupaccscr_topup_click" that records the top-up amount, as the given
 * string, under "Topup Sum".
 */
package ru.obrorio.flighttaxi.services.analytics.events

import org.json.JSONObject

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

class ClickReplenishBtnEvent(ammount: String) : BaseAnalyticsEvent {
    /**
     * Declared before props because Kotlin runs initializers in order; placed after props it would
     * still be null there.
     */
    private val TopupSumKey = "Topup Sum"

    override val eventName: String
        get() = "topupaccscr_topup_click"
    /**
     * The ammount string is stored unchanged, with no parsing or formatting.
     */
    override val props: JSONObject = JSONObject().put(TopupSumKey, ammount)
}
