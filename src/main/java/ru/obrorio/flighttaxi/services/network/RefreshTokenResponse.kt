/*
 * An RPC that sends a RefreshToken, encoded by RefreshTokenKodable, to "/auth/refresh-token" and
 * decodes the reply into UserRefreshTokens through AppDecoders.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.rpc

import ru.obrorio.flighttaxi.services.network.models.req.RefreshToken
import ru.obrorio.flighttaxi.services.network.models.req.RefreshTokenKodable
import ru.obrorio.flighttaxi.services.network.models.res.UserRefreshTokens

/**
 * The delegate resolves ApiService from the global Kodein container on first access to this
 * object, so it must be registered earlier.
 */
object RefreshTokenResponse : Rpc<RefreshToken, UserRefreshTokens> by rpc(
    (Kodein.global.direct).instance<ApiService>(),
    "/auth/refresh-token",
    encoder = RefreshTokenKodable.encoder,
    decoder = AppDecoders.userRefreshTokens,
)
