/*
 * Holds a single nullable url string and does no parsing or other work.
 */
package ru.obrorio.flighttaxi.services.network.models.res

class OrderLegHandling(
    val url: String?,
)
