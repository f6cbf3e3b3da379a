/*
 * Pairs a phone number with a hash, which are serialized under the keys phone_number and
 * code_hash.
 */
package ru.obrorio.flighttaxi.services.network.models.req

data class PhoneNumberWithHash(
    val phoneNumber: String,
    val hash: String
)
