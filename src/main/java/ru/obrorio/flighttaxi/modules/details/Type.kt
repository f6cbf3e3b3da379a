/*
 * Lists the two kinds reported by WithAircraftDetails.type: suggestion and emptyLeg.
 */
package ru.obrorio.flighttaxi.modules.details

enum class Type {
    suggestion,
    emptyLeg,
}
