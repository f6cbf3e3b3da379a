/*
 * Holds a payment URL and a map of string extras.
 */
package ru.obrorio.flighttaxi.services.network.models.res

class BinancePaymentResponse(
    val url: String,
    val extra: Map<String, String>
)
