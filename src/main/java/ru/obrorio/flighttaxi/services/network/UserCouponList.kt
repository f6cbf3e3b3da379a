/*
 * Read-only resource at "/coupon/list" whose items are decoded as Coupon by CouponKodable, and
 * which also implements Listable. The ApiService comes from the global Kodein container when the
 * object is first used.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.operations.Listable
import pro.sollarex.shu.resource.ro
import pro.sollarex.shu.kodable.decoder

import ru.obrorio.flighttaxi.services.network.models.res.Coupon
import ru.obrorio.flighttaxi.services.network.models.res.CouponKodable

object UserCouponList : ShuROResource<Coupon> by ro<Coupon>(
    Kodein.global.direct.instance<ApiService>(),
    "/coupon/list",
    decoder = CouponKodable.decoder
), Listable
