/*
 * Read-only resource on "/order/print" that decodes its reply as a ResponseWithValue, with the
 * same global ApiService lookup at first initialisation as DownloadReceipt.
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

object DownloadRoute : ShuROResource<ResponseWithValue> by ro(
    Kodein.global.direct.instance<ApiService>(),
    "/order/print",
    decoder = ResponseWithValueKodable.decoder
),
    Readable
