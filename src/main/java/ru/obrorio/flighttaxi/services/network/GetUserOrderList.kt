/*
 * Singleton resource that lists OrderInfo values from "/order/list". It uses the same
 * OrderInfoKodable decoder as GetOrderInfo, but offers Listable where that one offers Readable.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.operations.Listable
import pro.sollarex.shu.resource.ro
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfoKodable

/**
 * The ro(...) delegate, which holds the globally resolved ApiService, is created on first access;
 * ApiService must be bound in Kodein before then.
 */
object GetUserOrderList :
    ShuROResource<OrderInfo> by ro(
        origin = Kodein.global.direct.instance<ApiService>(),
        path = "/order/list",
        decoder = OrderInfoKodable.decoder
    ),
    Listable
