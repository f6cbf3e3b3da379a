/*
 * Declares one RPC endpoint that encodes a PaymentSignInMethod, sends it to "/payment/sign" on the
 * globally bound ApiService, and decodes the response body as a plain string.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.conf.global
import org.kodein.di.direct

import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.rpc

/**
 * ApiService is looked up from Kodein on first access to this object.
 */
object PaymentSignIn : Rpc<PaymentSignInMethod, String> by rpc(
    origin = Kodein.global.direct.dkodein.Instance(TT(object : TypeReference<ApiService>() {}), null),
    path = "/payment/sign",
    encoder = PaymentSignInMethodKodable.encoder,
    decoder = StringKodable.decoder
)
