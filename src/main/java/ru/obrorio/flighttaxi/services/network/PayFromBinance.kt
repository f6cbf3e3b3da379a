/*
 * Defines the RPC that sends an Invoice to "/payment2/from-binance-kraken" and decodes the reply
 * into a BinancePaymentResponse through BinancePaymentResponseKodable.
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

import ru.obrorio.flighttaxi.services.network.models.res.BinancePaymentResponse
import ru.obrorio.flighttaxi.services.network.models.res.BinancePaymentResponseKodable
import ru.obrorio.flighttaxi.services.network.models.res.Invoice
import ru.obrorio.flighttaxi.services.network.models.res.InvoiceKodable

/**
 * The delegate is created during object initialization from the ApiService in Kodein.global, so a
 * missing binding surfaces on the first use of PayFromBinance, not at startup.
 */
object PayFromBinance : Rpc<Invoice, BinancePaymentResponse> by Kodein.global.direct.instance<ApiService>().rpc("/payment2/from-binance-kraken", requestEncoder = InvoiceKodable.encoder, requestDecoder = BinancePaymentResponseKodable.decoder)
