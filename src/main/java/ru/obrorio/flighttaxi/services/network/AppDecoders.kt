/*
 * Holds two decoders for token responses as module-internal shared values. Each is taken from the
 * decoder of the matching Kodable.
 */
package ru.obrorio.flighttaxi.services.network

import pro.sollarex.shu.kodable.KodableDecoder
import pro.sollarex.shu.kodable.decoder

import ru.obrorio.flighttaxi.services.network.models.res.UserRefreshTokens
import ru.obrorio.flighttaxi.services.network.models.res.UserRefreshTokensKodable
import ru.obrorio.flighttaxi.services.network.models.res.UserTokens
import ru.obrorio.flighttaxi.services.network.models.res.UserTokensKodable

internal object AppDecoders {
    /**
     * Built once when AppDecoders is first accessed, then reused by every later caller.
     */
    val localDecoder: KodableDecoder<UserTokens> = UserTokensKodable.decoder
    val userRefreshTokens: KodableDecoder<UserRefreshTokens> = UserRefreshTokensKodable.decoder
}
