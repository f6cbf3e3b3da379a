/*
 * Declares the call that posts a Unit body to "/ticket-passport/submit" and decodes the reply as a
 * PassportTicket. It uses the ApiService from the global Kodein container.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.direct
import org.kodein.di.conf.global
import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.rpc
import ru.obrorio.flighttaxi.services.network.models.res.PassportTicket
import ru.obrorio.flighttaxi.services.network.models.res.PassportTicketKodable

/**
 * The container lookup runs when this object is first accessed, so ApiService must be bound
 * globally before then.
 */
object SubmitDocumentTicket : Rpc<Unit, PassportTicket> by rpc(
    Kodein.global.direct.dkodein.Instance(TT(SubmitDocumentTicketServiceRef())),
    "/ticket-passport/submit",
    decoder = PassportTicketKodable.decoder,
    encoder = UnitKodable.encoder
)
