/*
 * Declares one RPC call that sends a DeleteOrder, encoded with DeleteOrderKodable, to
 * /order/cancel and decodes the reply as Unit.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.sollarex.shu.kodable.getDecoder
import pro.sollarex.shu.kodable.getEncoder
import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.rpc

import ru.obrorio.flighttaxi.services.network.models.req.DeleteOrder
import ru.obrorio.flighttaxi.services.network.models.req.DeleteOrderKodable

/**
 * ApiService is looked up in the global Kodein container when this object is first used, so that
 * binding must exist by then.
 */
object DeclineOrder : Rpc<DeleteOrder, Unit> by rpc(
        Kodein.global.direct.instance<ApiService>(),
        "/order/cancel",
        encoder = DeleteOrderKodable.getEncoder(),
        decoder = UnitKodable.getDecoder()
)
