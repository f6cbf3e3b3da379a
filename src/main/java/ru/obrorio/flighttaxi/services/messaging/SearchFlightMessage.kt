/*
 * Wraps a route of search legs in a data class, so two messages compare equal by value.
 */
package ru.obrorio.flighttaxi.services.messaging

import ru.obrorio.flighttaxi.modules.search.models.SearchLeg

data class SearchFlightMessage(
    val route: List<SearchLeg>
)
