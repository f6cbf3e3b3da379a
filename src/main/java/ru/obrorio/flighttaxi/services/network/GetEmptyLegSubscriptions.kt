/*
 * Defines a read-only resource for empty-leg subscriptions at "/empty-leg-subscription/list". It
 * combines the global ApiService with the EmptyLegSubscription decoder and marks the resource
 * Listable.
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

import ru.obrorio.flighttaxi.services.network.models.res.EmptyLegSubscription
import ru.obrorio.flighttaxi.services.network.models.res.EmptyLegSubscriptionKodable

/**
 * Unlike the other ApiService resources here, the decoder is wrapped with digInto on the ".data"
 * path, so it does not decode from the response root the way the plain decoders do.
 */
object GetEmptyLegSubscriptions: ShuROResource<EmptyLegSubscription> by ro ( Kodein.global.direct.dkodein.Instance ( TT ( object : TypeReference<ApiService>() {} ), null ),
  path = "/empty-leg-subscription/list",
  decoder = EmptyLegSubscriptionKodable.getDecoder ( ).digInto ( ".data" )
), Listable
