/*
 * Declares one RPC endpoint that encodes a SwiftPaymentRequest, sends it to the
 * "/invoice/swift-print" path of the ApiService bound in the global Kodein container, and decodes
 * the reply as ResponseWithValue.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.conf.global
import org.kodein.di.direct

import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.rpc

import ru.obrorio.flighttaxi.services.network.models.req.SwiftPaymentRequest
import ru.obrorio.flighttaxi.services.network.models.req.SwiftPaymentRequestKodable

/**
 * The ApiService is resolved when this object is first accessed, so the global Kodein bindings
 * must exist before that.
 */
object PayFromSwift : Rpc<SwiftPaymentRequest, ResponseWithValue> by rpc(
    origin = Kodein.global.direct.dkodein.Instance(TT(object : TypeReference<ApiService>() {}), null),
    path = "/invoice/swift-print",
    encoder = SwiftPaymentRequestKodable.encoder,
    decoder = ResponseWithValueKodable.decoder
)
