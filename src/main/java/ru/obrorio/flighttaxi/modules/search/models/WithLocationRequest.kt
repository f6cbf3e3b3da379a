/*
 * Declares the departure and arrival request text that a model exposes.
 */
package ru.obrorio.flighttaxi.modules.search.models

interface WithLocationRequest {
    val departureRequest: String?
    val arrivalRequest: String?
}
