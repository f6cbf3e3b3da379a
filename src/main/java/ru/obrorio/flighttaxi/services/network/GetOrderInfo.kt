/*
 * Singleton resource for one OrderInfo from "/order/get". It uses the same decoder as
 * GetUserOrderList, but it is Readable where that one is Listable.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.operations.Readable
import pro.sollarex.shu.resource.ro
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfoKodable

/**
 * The ApiService instance is looked up once, when the object initializes, and is then held inside
 * the ro(...) delegate for every later call.
 */
object GetOrderInfo :
    ShuROResource<OrderInfo> by ro(
        origin = Kodein.global.direct.instance<ApiService>(),
        path = "/order/get",
        decoder = OrderInfoKodable.decoder
    ),
    Readable
