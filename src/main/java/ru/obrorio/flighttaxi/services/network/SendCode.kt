/*
 * Sends a PhoneNumber to the auth send-phone-code path of ApiService as a remote call and reads
 * back a Code. PhoneNumberKodable's encoder writes the request, and CodeKodable's decoder reads
 * the reply.
 */
package ru.obrorio.flighttaxi.services.network

import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.operations.Creatable
import pro.sollarex.shu.resource.rpc

import ru.obrorio.flighttaxi.services.network.models.req.PhoneNumber
import ru.obrorio.flighttaxi.services.network.models.req.PhoneNumberKodable
import ru.obrorio.flighttaxi.services.network.models.res.Code
import ru.obrorio.flighttaxi.services.network.models.res.CodeKodable

/**
 * Creatable marks this call as a create operation, which SendVerifyEmailCode does not implement.
 */
object SendCode : Rpc<PhoneNumber, Code> by rpc(
    service<ApiService>(), path = "auth/send-phone-code",
    decoder = CodeKodable.decoder,
    encoder = PhoneNumberKodable.encoder
), Creatable
