/*
 * Holds access and refresh tokens with their TTLs, plus an optional new-client flag.
 */
package ru.obrorio.flighttaxi.services.network.models.res

class UserTokens(
    val accessToken: String,
    val accessTokenTtl: Int,
    val refreshToken: String,
    val refreshTokenTtl: Int,
    val isNewClient: Boolean?
)
