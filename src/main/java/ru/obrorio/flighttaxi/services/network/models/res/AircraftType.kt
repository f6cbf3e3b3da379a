/*
 * An aircraft type record. id and name are required, and the class link and numeric figures may be
 * null.
 */
package ru.obrorio.flighttaxi.services.network.models.res

data class AircraftType(
    val id: String,
    val name: String,
    val aircraftClassId: String?,
    val capacity: Int?,
    val crew: Int?,
    val speed: Int?,
    val distance: Int?,
)
