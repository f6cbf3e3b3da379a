/*
 * Remote call to "/amigo/sync" that sends UserContacts encoded by UserContactsKodable and expects
 * no data back, decoding the reply with UnitKodable. Unlike Unsubscribe it implements no extra
 * operation interface; the encoder and decoder are named arguments, so their order does not
 * matter.
 */
package ru.obrorio.flighttaxi.services.network

import kotlin.Unit

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.rpc

import ru.obrorio.flighttaxi.services.network.models.req.UserContacts
import ru.obrorio.flighttaxi.services.network.models.req.UserContactsKodable

object UploadContacts : Rpc<UserContacts, Unit> by rpc<UserContacts, Unit>(
    Kodein.global.direct.instance<ApiService>(),
    "/amigo/sync",
    decoder = UnitKodable.decoder,
    encoder = UserContactsKodable.encoder
)
