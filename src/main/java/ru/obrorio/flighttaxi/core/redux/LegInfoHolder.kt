/*
 * Pairs a leg id with its passengers, empty by default.
 */
package ru.obrorio.flighttaxi.core.redux

data class LegInfoHolder(
    val id: String,
    val passengers: List<PassengerDataHolder> = listOf()
)
