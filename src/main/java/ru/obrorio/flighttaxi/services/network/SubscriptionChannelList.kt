/*
 * Exposes "/subscription/list" as a read-only, Listable resource whose items decode as
 * Subscription; only a decoder is supplied.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.direct
import org.kodein.di.conf.global
import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.ro
import pro.sollarex.shu.resource.operations.Listable
import ru.obrorio.flighttaxi.services.network.models.res.Subscription
import ru.obrorio.flighttaxi.services.network.models.res.SubscriptionKodable

/**
 * The global ApiService binding must exist when this object is first touched, because the lookup
 * runs in its initializer.
 */
object SubscriptionChannelList : ShuROResource<Subscription> by ro(
    Kodein.global.direct.dkodein.Instance(TT(SubscriptionChannelListServiceRef())),
    "/subscription/list",
    decoder = SubscriptionKodable.decoder
), Listable {}
