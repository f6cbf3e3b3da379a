/*
 * An RPC that sends an Invoice to "/payment2/scope" and decodes the PaymentMethods it returns,
 * using Kodable codecs in both directions.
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

import ru.obrorio.flighttaxi.services.network.models.res.Invoice
import ru.obrorio.flighttaxi.services.network.models.res.InvoiceKodable
import ru.obrorio.flighttaxi.services.network.models.res.PaymentMethods
import ru.obrorio.flighttaxi.services.network.models.res.PaymentMethodsKodable

/**
 * Invoice is the request type and PaymentMethods is the response type; ApiService comes from the
 * global Kodein container when the object first initialises.
 */
object RequestPaymentMethods : Rpc<Invoice, PaymentMethods> by rpc(
    (Kodein.global.direct).instance<ApiService>(),
    "/payment2/scope",
    encoder = InvoiceKodable.encoder,
    decoder = PaymentMethodsKodable.decoder,
)
