package ru.obrorio.flighttaxi.services.network.models.req

/**
 * Sent as "phone_number" by PhoneNumberKodable.
 */
data class PhoneNumber(
    val phoneNumber: String
)
