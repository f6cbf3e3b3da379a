/*
 * Exposes e-mail verification as a singleton Rpc that takes a VerifyEmailRequest and decodes the
 * reply as a Profile.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.rpc
import pro.sollarex.shu.resource.operations.Deletable
import ru.obrorio.flighttaxi.services.network.models.req.VerifyEmailRequest
import ru.obrorio.flighttaxi.services.network.models.req.VerifyEmailRequestKodable
import ru.obrorio.flighttaxi.services.network.models.res.Profile
import ru.obrorio.flighttaxi.services.network.models.res.ProfileKodable

/**
 * ApiService is taken from the global Kodein container when this object is first used, so it must
 * be bound before then; Deletable adds no members here.
 */
object VerifyEmail
    : Rpc<VerifyEmailRequest, Profile> by rpc(
        Kodein.global.direct.instance<ApiService>(),
        "/profile/verify-email",
        encoder = VerifyEmailRequestKodable.encoder,
        decoder = ProfileKodable.decoder
    ),
    Deletable
