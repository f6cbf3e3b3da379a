/*
 * Sends SwiftDetails to the creation endpoint and decodes the reply into SwiftDetails again,
 * through one singleton RPC.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.operations.Creatable
import pro.sollarex.shu.resource.rpc

import ru.obrorio.flighttaxi.services.network.models.res.SwiftDetails
import ru.obrorio.flighttaxi.services.network.models.res.SwiftDetailsKodable

/**
 * The same Kodable supplies both the encoder and the decoder, so request and response share one
 * model. The object also implements Creatable alongside the delegated Rpc.
 */
object CreateSwiftDetail :
    Rpc<SwiftDetails, SwiftDetails> by rpc(Kodein.global.direct.instance<ApiService>(),
            "/swift-details/create", encoder = SwiftDetailsKodable.encoder, decoder = SwiftDetailsKodable.decoder),
    Creatable
