/*
 * Handler for SuggestionLeg callbacks that takes the leg and does nothing.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews

import ru.obrorio.flighttaxi.services.network.models.req.SuggestionLeg

private object FlightLegsSuggestionClick : (SuggestionLeg) -> Unit {
    override fun invoke(ignored: SuggestionLeg) {}
}
