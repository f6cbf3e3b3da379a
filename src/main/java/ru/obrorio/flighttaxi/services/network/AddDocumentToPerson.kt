/*
 * Exposes one remote call that encodes a PersonDocumentReq, sends it to the passport-creation path
 * and decodes the reply as a Passport. Every Rpc member is delegated to the object built by rpc.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.conf.global
import org.kodein.di.direct

import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.rpc

import ru.obrorio.flighttaxi.services.network.models.req.PersonDocumentReq
import ru.obrorio.flighttaxi.services.network.models.req.PersonDocumentReqKodable
import ru.obrorio.flighttaxi.services.network.models.res.Passport
import ru.obrorio.flighttaxi.services.network.models.res.PassportKodable

object AddDocumentToPerson : Rpc<PersonDocumentReq, Passport> by rpc(
    origin = Kodein.global.direct.dkodein.Instance(TT(object : TypeReference<ApiService>() {}), null),
    path = "/person-passport/create",
    encoder = PersonDocumentReqKodable.encoder,
    decoder = PassportKodable.decoder,
)
