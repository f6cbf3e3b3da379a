/*
 * Handles a tap on a flight leg: it first sends the leg-click analytics event, then shows that
 * leg's information through the bone.
 */
package ru.obrorio.flighttaxi.modules.purchase

import ru.obrorio.flighttaxi.services.analytics.events.order.OrderFlightLegClickEvent
import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg

internal class FlightLegClickHandler(
    private val bone: OrderInfoBone
) : (ConfirmOrderLeg) -> Unit {
    override fun invoke(leg: ConfirmOrderLeg) {
        bone.sendAnalyticEvent(OrderFlightLegClickEvent)
        bone.showLegInformation(leg)
    }
}
