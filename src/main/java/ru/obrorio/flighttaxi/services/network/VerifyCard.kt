/*
 * Exposes card verification as a singleton Rpc that sends an empty request to the verify-card path
 * and decodes the reply as a PaymentMethod.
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

object VerifyCard : Rpc<EmptyRequest, PaymentMethod> by rpc(
    Kodein.global.direct.instance<ApiService>(),
    "/payment/verify-card",
    encoder = EmptyRequestKodable.encoder,
    decoder = PaymentMethodKodable.decoder
)
