/*
 * Defines a read-only resource for a single deal with its points at "/deal/get". It combines the
 * globally bound ApiService with the DealWithPoints decoder and marks the resource Readable.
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

import ru.obrorio.flighttaxi.services.network.models.res.DealWithPoints
import ru.obrorio.flighttaxi.services.network.models.res.DealWithPointsKodable

/**
 * The decoder yields DealWithPoints, a different model from the Deal used by the list resource, so
 * the two endpoints cannot share a decoder.
 */
object GetDealDetail: ShuROResource<DealWithPoints> by ro ( Kodein.global.direct.dkodein.Instance ( TT ( object : TypeReference<ApiService>() {} ), null ),
  path = "/deal/get",
  decoder = DealWithPointsKodable.getDecoder ( )
), Readable
