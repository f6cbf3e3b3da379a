/*
 * Holds an access token and a refresh token, each paired with an integer TTL.
 */
package ru.obrorio.flighttaxi.services.network.models.res

class UserRefreshTokens(
    val accessToken: String,
    val accessTokenTtl: Int,
    val refreshToken: String,
    val refreshTokenTtl: Int
)
