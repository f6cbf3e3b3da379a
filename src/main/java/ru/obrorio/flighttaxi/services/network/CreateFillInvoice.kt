/*
 * Declares a singleton RPC for the invoice create-fill endpoint, turning a CreateInvoiceRequest
 * into an Invoice.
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

import ru.obrorio.flighttaxi.services.network.models.req.CreateInvoiceRequest
import ru.obrorio.flighttaxi.services.network.models.req.CreateInvoiceRequestKodable
import ru.obrorio.flighttaxi.services.network.models.res.Invoice
import ru.obrorio.flighttaxi.services.network.models.res.InvoiceKodable

/**
 * Every call goes through the one delegate built at object initialization. The request is encoded
 * with CreateInvoiceRequestKodable and the response decoded with InvoiceKodable.
 */
object CreateFillInvoice : Rpc<CreateInvoiceRequest, Invoice>
        by rpc(Kodein.global.direct.instance<ApiService>(),
                "/invoice/create-fill", encoder = CreateInvoiceRequestKodable.encoder, decoder = InvoiceKodable.decoder)
