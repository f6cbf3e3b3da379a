/*
 * Ordering direction passed as the order value in EmptyLegListRequestParameters.
 */
package ru.obrorio.flighttaxi.services.network.models

enum class Order {
    desc,
    asc,
}
