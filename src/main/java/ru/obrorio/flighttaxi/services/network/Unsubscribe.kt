/*
 * Remote call to "/subscription/unsubscribe" that sends a Channel encoded by ChannelKodable and
 * decodes the reply with UnitKodable, so callers get no data back. The ApiService is resolved from
 * the global Kodein container on first access, and the object also implements Creatable.
 */
package ru.obrorio.flighttaxi.services.network

import kotlin.Unit

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.operations.Creatable
import pro.sollarex.shu.resource.rpc
import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.kodable.decoder

import ru.obrorio.flighttaxi.services.network.models.res.Channel
import ru.obrorio.flighttaxi.services.network.models.res.ChannelKodable

object Unsubscribe : Rpc<Channel, Unit> by rpc<Channel, Unit>(
    Kodein.global.direct.instance<ApiService>(),
    "/subscription/unsubscribe",
    encoder = ChannelKodable.encoder,
    decoder = UnitKodable.decoder
), Creatable
