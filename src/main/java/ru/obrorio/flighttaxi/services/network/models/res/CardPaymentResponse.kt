/*
 * Holds one required address string, filled by CardPaymentResponseKodable when read.
 */
package ru.obrorio.flighttaxi.services.network.models.res

class CardPaymentResponse(
    val address: String
)
