/*
 * Holds an order's legs, each with its passengers, empty by default.
 */
package ru.obrorio.flighttaxi.core.redux

data class OrderPassengerState(
    val orderLegs: List<LegInfoHolder> = listOf()
)
