/*
 * Lists the two states a leg can have: Active and Completed.
 */
package ru.obrorio.flighttaxi.services.network.models.req

enum class LegStatus {
    Active,
    Completed,
}
