/*
 * Posts SignInData to the auth sign-in path of ApiService as a create call and returns UserTokens.
 * SignInDataKodable's encoder writes the request body.
 */
package ru.obrorio.flighttaxi.services.network

import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.operations.Creatable
import pro.sollarex.shu.resource.rpc

import ru.obrorio.flighttaxi.services.network.models.req.SignInData
import ru.obrorio.flighttaxi.services.network.models.req.SignInDataKodable
import ru.obrorio.flighttaxi.services.network.models.res.UserTokens

/**
 * The reply is read by AppDecoders.localDecoder rather than by a kodable decoder for UserTokens.
 */
object SignInUser: Rpc<SignInData, UserTokens> by rpc(
    service<ApiService>(), path = "auth/sign-in",
    encoder = SignInDataKodable.encoder,
    decoder = AppDecoders.localDecoder
), Creatable
