/*
 * Reads one JSON object into an InvoiceDetail and only decodes. The keys service, count and price
 * are each decoded by their own kodable into a nullable local, and any other key is skipped. All
 * three must be present before the object is built.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.IntKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object InvoiceDetailKodable : IKodable<InvoiceDetail> {
    override fun readValue(reader: JsonReader): InvoiceDetail {
        var service: String? = null
        var count: Int? = null
        var price: Price? = null
        // A repeated key overwrites the earlier value. An absent key leaves its local null for the
        // checks below.
        reader.iterateObject {
            when (it) {
                "service" -> service = StringKodable.readValueOrNull(reader)
                "count" -> count = IntKodable.readValueOrNull(reader)
                "price" -> price = PriceKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        propertyAssert(service, "service", "ru.obrorio.flighttaxi.services.network.models.res.InvoiceDetail")
        propertyAssert(count, "count", "ru.obrorio.flighttaxi.services.network.models.res.InvoiceDetail")
        propertyAssert(price, "price", "ru.obrorio.flighttaxi.services.network.models.res.InvoiceDetail")
        return InvoiceDetail(
            service = service!!,
            count = count!!,
            price = price!!
        )
    }
}
