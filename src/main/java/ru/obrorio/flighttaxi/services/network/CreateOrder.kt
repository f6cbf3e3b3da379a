/*
 * Provides the order-creation call as a singleton RPC from a request-side Order to a response-side
 * OrderInfo.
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

import ru.obrorio.flighttaxi.services.network.models.req.Order
import ru.obrorio.flighttaxi.services.network.models.req.OrderKodable
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfoKodable

/**
 * The OrderInfo decoder is the same one CreateEmptyLegOrder uses, so both endpoints yield the same
 * response model.
 */
object CreateOrder : Rpc<Order, OrderInfo>
        by rpc(Kodein.global.direct.instance<ApiService>(),
                "/order/create", encoder = OrderKodable.encoder, decoder = OrderInfoKodable.decoder)
