/*
 * Defines the RPC that sends an Invoice to "/payment2/from-stripe-google" and returns the reply as
 * a string-to-string map.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.rpc

import ru.obrorio.flighttaxi.services.network.models.res.Invoice
import ru.obrorio.flighttaxi.services.network.models.res.InvoiceKodable

/**
 * Built the same way as PayFromCoinsPaid, with StringKodable.dictionary for the response, so
 * callers read the reply's fields by key instead of through a typed model.
 */
object PayFromStripeGooglePay : Rpc<Invoice, Map<String, String>> by Kodein.global.direct.instance<ApiService>().rpc("/payment2/from-stripe-google", requestEncoder = InvoiceKodable.encoder, requestDecoder = StringKodable.dictionary.decoder)
