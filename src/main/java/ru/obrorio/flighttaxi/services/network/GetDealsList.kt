/*
 * Defines a read-only resource for deals at "/deal/list". It delegates to ro with the global
 * ApiService and the Deal decoder and is marked Listable.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.conf.global
import org.kodein.di.direct

import pro.sollarex.shu.kodable.getDecoder
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.operations.Listable
import pro.sollarex.shu.resource.ro

import ru.obrorio.flighttaxi.services.network.models.res.Deal
import ru.obrorio.flighttaxi.services.network.models.res.DealKodable

/**
 * The decoder works on the Deal model, not DealWithPoints, so point data is only available through
 * the single-deal resource.
 */
object GetDealsList: ShuROResource<Deal> by ro ( Kodein.global.direct.dkodein.Instance ( TT ( object : TypeReference<ApiService>() {} ), null ),
  path = "/deal/list",
  decoder = DealKodable.getDecoder ( )
), Listable
