/*
 * Holds one optional aircraft type string for a suggestion filter request.
 */
package ru.obrorio.flighttaxi.services.network.models.req

data class SuggestFilter(
    val aircraftType: String?
)
