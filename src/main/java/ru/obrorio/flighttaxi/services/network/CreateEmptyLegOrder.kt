/*
 * Exposes the empty-leg purchase call as a singleton RPC that sends an EmptyLegOrder and gets back
 * an OrderInfo.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.rpc

import ru.obrorio.flighttaxi.services.network.models.req.EmptyLegOrder
import ru.obrorio.flighttaxi.services.network.models.req.EmptyLegOrderKodable
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfoKodable

/**
 * The rpc(...) delegate is built once, when the object is first touched, so ApiService must
 * already be bound in the global Kodein container by then.
 */
object CreateEmptyLegOrder : Rpc<EmptyLegOrder, OrderInfo>
        by rpc(Kodein.global.direct.instance<ApiService>(),
                "/empty-leg/purchase", encoder = EmptyLegOrderKodable.encoder, decoder = OrderInfoKodable.decoder)
