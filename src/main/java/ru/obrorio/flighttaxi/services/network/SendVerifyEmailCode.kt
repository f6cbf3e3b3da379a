/*
 * Sends an EmailRequest to the profile send-verify-email-code path of ApiService as a remote call
 * and reads back a Code. EmailRequestKodable's encoder writes the request, and CodeKodable's
 * decoder reads the reply.
 */
package ru.obrorio.flighttaxi.services.network

import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.rpc

import ru.obrorio.flighttaxi.services.network.models.req.EmailRequest
import ru.obrorio.flighttaxi.services.network.models.req.EmailRequestKodable
import ru.obrorio.flighttaxi.services.network.models.res.Code
import ru.obrorio.flighttaxi.services.network.models.res.CodeKodable

object SendVerifyEmailCode : Rpc<EmailRequest, Code> by rpc(
    service<ApiService>(), path = "/profile/send-verify-email-code",
    decoder = CodeKodable.decoder,
    encoder = EmailRequestKodable.encoder
)
