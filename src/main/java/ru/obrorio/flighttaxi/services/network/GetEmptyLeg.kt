/*
 * Defines a read-only resource for one empty leg at "/empty-leg/get". Its decoder produces
 * HotOffer values, and the resource is marked Readable.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.conf.global
import org.kodein.di.direct

import pro.sollarex.shu.kodable.getDecoder
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.operations.Readable
import pro.sollarex.shu.resource.ro

import ru.obrorio.flighttaxi.services.network.models.res.HotOffer
import ru.obrorio.flighttaxi.services.network.models.res.HotOfferKodable

/**
 * The resource name refers to empty legs while the decoded model is HotOffer, so anyone changing
 * that model must keep it compatible with this endpoint's response.
 */
object GetEmptyLeg: ShuROResource<HotOffer> by ro ( Kodein.global.direct.dkodein.Instance ( TT ( object : TypeReference<ApiService>() {} ), null ),
  path = "/empty-leg/get",
  decoder = HotOfferKodable.getDecoder ( )
), Readable
