/*
 * Singleton resource that serves Invoice values from the ApiService path "/invoice/get", decodes
 * them through InvoiceKodable and offers the Readable operation.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.operations.Readable
import pro.sollarex.shu.resource.ro
import ru.obrorio.flighttaxi.services.network.models.res.Invoice
import ru.obrorio.flighttaxi.services.network.models.res.InvoiceKodable

/**
 * The ro(...) delegate is built when the object is first accessed, so ApiService must already be
 * bound in the global Kodein container by then.
 */
object GetInvoiceInfo :
    ShuROResource<Invoice> by ro(
        origin = Kodein.global.direct.instance<ApiService>(),
        path = "/invoice/get",
        decoder = InvoiceKodable.decoder
    ),
    Readable
