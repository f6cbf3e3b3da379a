/*
 * Defines a remote call that encodes a CreateCouponByCodeRequest, sends it to the coupon
 * create-by-code path and decodes the answer as a Coupon. Besides the delegated Rpc members, it
 * also carries the Creatable marker.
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

import ru.obrorio.flighttaxi.services.network.models.req.CreateCouponByCodeRequest
import ru.obrorio.flighttaxi.services.network.models.req.CreateCouponByCodeRequestKodable
import ru.obrorio.flighttaxi.services.network.models.res.Coupon
import ru.obrorio.flighttaxi.services.network.models.res.CouponKodable

object CreateCouponByCode : Rpc<CreateCouponByCodeRequest, Coupon> by rpc(
    origin = Kodein.global.direct.dkodein.Instance(TT(object : TypeReference<ApiService>() {}), null),
    path = "/coupon/create-by-code",
    decoder = CouponKodable.decoder,
    encoder = CreateCouponByCodeRequestKodable.encoder,
), Creatable
