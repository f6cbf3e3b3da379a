/*
 * Defines one remote call that encodes a CalculateEmptyLegOrder, sends it to the empty-leg
 * calculation path and decodes the reply as a Price. All Rpc members are delegated to the object
 * built by rpc.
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

import ru.obrorio.flighttaxi.services.network.models.req.CalculateEmptyLegOrder
import ru.obrorio.flighttaxi.services.network.models.req.CalculateEmptyLegOrderKodable
import ru.obrorio.flighttaxi.services.network.models.res.Price
import ru.obrorio.flighttaxi.services.network.models.res.PriceKodable

object CalculateEmptyLeg : Rpc<CalculateEmptyLegOrder, Price> by rpc(
    origin = Kodein.global.direct.dkodein.Instance(TT(object : TypeReference<ApiService>() {}), null),
    path = "/empty-leg/calculate",
    encoder = CalculateEmptyLegOrderKodable.encoder,
    decoder = PriceKodable.decoder,
)
