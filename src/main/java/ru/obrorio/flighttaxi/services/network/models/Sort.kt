/*
 * Field to sort by, passed as the sort value in EmptyLegListRequestParameters.
 */
package ru.obrorio.flighttaxi.services.network.models

enum class Sort {
    distance,
    departure_date,
    price,
}
