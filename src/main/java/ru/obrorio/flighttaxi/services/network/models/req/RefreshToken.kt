/*
 * Pairs a refresh token with a fingerprint as plain immutable values.
 */
package ru.obrorio.flighttaxi.services.network.models.req

data class RefreshToken(
    val refreshToken: String,
    val fingerprint: String
)
