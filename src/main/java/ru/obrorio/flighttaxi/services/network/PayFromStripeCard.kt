/*
 * Defines the RPC that sends an Invoice to "/payment2/from-stripe-card" and decodes the reply into
 * a PaymentMethodResponse.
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
import ru.obrorio.flighttaxi.services.network.models.res.PaymentMethodResponse
import ru.obrorio.flighttaxi.services.network.models.res.PaymentMethodResponseKodable

/**
 * This object uses the same InvoiceKodable encoder as the other payment2 objects, so any change to
 * InvoiceKodable also changes this request; only the path and the response decoder differ.
 */
object PayFromStripeCard : Rpc<Invoice, PaymentMethodResponse> by Kodein.global.direct.instance<ApiService>().rpc("/payment2/from-stripe-card", requestEncoder = InvoiceKodable.encoder, requestDecoder = PaymentMethodResponseKodable.decoder)
