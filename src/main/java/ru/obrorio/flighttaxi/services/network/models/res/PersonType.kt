/*
 * Constant names double as JSON strings, matched exactly by PersonTypeKodable.
 */
package ru.obrorio.flighttaxi.services.network.models.res

enum class PersonType {
    Primary,
    Secondary,
    Family,
    Passenger
}
