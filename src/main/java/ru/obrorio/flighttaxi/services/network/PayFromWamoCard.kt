/*
 * Declares one RPC endpoint that encodes an Invoice with InvoiceKodable, posts it to
 * "/payment2/from-wamo-card" on the ApiService from the global Kodein container, and decodes the
 * answer as a PaymentMethodResponse.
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

import ru.obrorio.flighttaxi.services.network.models.res.Invoice
import ru.obrorio.flighttaxi.services.network.models.res.InvoiceKodable
import ru.obrorio.flighttaxi.services.network.models.res.PaymentMethodResponse
import ru.obrorio.flighttaxi.services.network.models.res.PaymentMethodResponseKodable

/**
 * The delegate expression runs on first access to this object, so resolving ApiService from Kodein
 * fails if global bindings are not yet configured.
 */
object PayFromWamoCard : Rpc<Invoice, PaymentMethodResponse> by rpc(
    origin = Kodein.global.direct.dkodein.Instance(TT(object : TypeReference<ApiService>() {}), null),
    path = "/payment2/from-wamo-card",
    encoder = InvoiceKodable.encoder,
    decoder = PaymentMethodResponseKodable.decoder
)
