/*
 * Read-only resource on "/invoice/print" that decodes its reply as a ResponseWithValue; ApiService
 * is resolved from the global Kodein container when the object first initialises.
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

object DownloadReceipt : ShuROResource<ResponseWithValue> by ro(
    Kodein.global.direct.instance<ApiService>(),
    "/invoice/print",
    decoder = ResponseWithValueKodable.decoder
),
    Readable
