/*
 * Singleton resource that lists Card values from the ApiService path "/card/list", decoding each
 * through CardKodable and exposing the Listable operation.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.operations.Listable
import pro.sollarex.shu.resource.ro
import ru.obrorio.flighttaxi.services.network.models.res.Card
import ru.obrorio.flighttaxi.services.network.models.res.CardKodable

/**
 * ShuROResource members are forwarded to the ro(...) delegate, which is created lazily with the
 * object and reuses one ApiService instance.
 */
object GetProfileCardList :
    ShuROResource<Card> by ro(
        origin = Kodein.global.direct.instance<ApiService>(),
        path = "/card/list",
        decoder = CardKodable.decoder
    ),
    Listable
