/*
 * Has the same shape as the code-based coupon call, but sends a CreateCouponByRefRequest to the
 * create-by-ref path. The reply decodes as a Coupon, and the object is also Creatable.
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
import pro.sollarex.shu.resource.operations.Creatable

import ru.obrorio.flighttaxi.services.network.models.req.CreateCouponByRefRequest
import ru.obrorio.flighttaxi.services.network.models.req.CreateCouponByRefRequestKodable
import ru.obrorio.flighttaxi.services.network.models.res.Coupon
import ru.obrorio.flighttaxi.services.network.models.res.CouponKodable

object CreateCouponByRef :  Rpc<CreateCouponByRefRequest, Coupon> by rpc(
    origin = Kodein.global.direct.dkodein.Instance(TT(object : TypeReference<ApiService>() {}), null),
    path = "/coupon/create-by-ref",
    decoder = CouponKodable.decoder,
    encoder = CreateCouponByRefRequestKodable.encoder,
), Creatable
