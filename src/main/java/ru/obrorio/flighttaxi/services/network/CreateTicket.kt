/*
 * Creates a passport ticket through a singleton RPC that encodes a CreatePassportTicketReq and
 * decodes the reply as a PassportTicket.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.operations.Creatable
import pro.sollarex.shu.resource.rpc

import ru.obrorio.flighttaxi.services.network.models.res.CreatePassportTicketReq
import ru.obrorio.flighttaxi.services.network.models.res.CreatePassportTicketReqKodable
import ru.obrorio.flighttaxi.services.network.models.res.PassportTicket
import ru.obrorio.flighttaxi.services.network.models.res.PassportTicketKodable

/**
 * Unlike the other endpoints here, the path is written without a leading slash. The ApiService
 * lookup and the delegate are both resolved once, when the object is first initialized, and the
 * object also implements Creatable.
 */
object CreateTicket : Rpc<CreatePassportTicketReq, PassportTicket>
by rpc(Kodein.global.direct.instance<ApiService>(),
        "ticket-passport/create", encoder = CreatePassportTicketReqKodable.encoder, decoder = PassportTicketKodable.decoder),
    Creatable
