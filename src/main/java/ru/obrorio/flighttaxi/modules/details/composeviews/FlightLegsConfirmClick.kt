/*
 * Handler for ConfirmOrderLeg callbacks that takes the leg and does nothing.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews

import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg

private object FlightLegsConfirmClick : (ConfirmOrderLeg) -> Unit {
    override fun invoke(ignored: ConfirmOrderLeg) {}
}
