/*
 * An aircraft's width, height and length as non-null floats.
 */
package ru.obrorio.flighttaxi.services.network.models.res

class AircraftDimension(
    val width: Float,
    val height: Float,
    val length: Float,
)
