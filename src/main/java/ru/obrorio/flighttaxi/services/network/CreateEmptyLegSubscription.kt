/*
 * Wraps the empty-leg subscription endpoint as a singleton RPC that takes a subscription request
 * and returns the resulting EmptyLegSubscription.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.rpc

import ru.obrorio.flighttaxi.services.network.models.req.CreateEmptyLegSubscriptionRequest
import ru.obrorio.flighttaxi.services.network.models.req.CreateEmptyLegSubscriptionRequestKodable
import ru.obrorio.flighttaxi.services.network.models.res.EmptyLegSubscription
import ru.obrorio.flighttaxi.services.network.models.res.EmptyLegSubscriptionKodable

/**
 * The request is serialized with CreateEmptyLegSubscriptionRequestKodable and the reply parsed
 * with EmptyLegSubscriptionKodable. ApiService is looked up from the global Kodein container on
 * first access.
 */
object CreateEmptyLegSubscription : Rpc<CreateEmptyLegSubscriptionRequest, EmptyLegSubscription>
        by rpc(Kodein.global.direct.instance<ApiService>(),
                "/empty-leg-subscription/create", encoder = CreateEmptyLegSubscriptionRequestKodable.encoder, decoder = EmptyLegSubscriptionKodable.decoder)
