/*
 * Declares the call that sends a Channel to "/subscription/subscribe" and decodes a Unit reply;
 * the object also carries the Creatable marker.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.direct
import org.kodein.di.conf.global
import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.operations.Creatable
import pro.sollarex.shu.resource.rpc
import ru.obrorio.flighttaxi.services.network.models.res.Channel
import ru.obrorio.flighttaxi.services.network.models.res.ChannelKodable

/**
 * ApiService is resolved from the global container on first access of this object, so it must be
 * bound before then.
 */
object Subscribe : Rpc<Channel, Unit> by rpc(
    Kodein.global.direct.dkodein.Instance(TT(SubscribeServiceRef())),
    "/subscription/subscribe",
    encoder = ChannelKodable.encoder,
    decoder = UnitKodable.decoder
), Creatable {}
