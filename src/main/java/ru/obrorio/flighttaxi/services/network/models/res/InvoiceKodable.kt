/*
 * Decodes an Invoice from a JSON object and encodes one as an object of a different shape.
 * readValue gathers each known key into a nullable local through that key's own kodable, skips
 * unknown keys, checks the required fields with propertyAssert and then builds the Invoice.
 * writeValue emits only an "invoice" property taken from instance.Out(). Its output therefore
 * lacks the keys readValue needs, and readValue cannot read it back.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import java.util.Date

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.IntKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

import ru.obrorio.flighttaxi.services.network.StupidDateKodable

object InvoiceKodable : IKodable<Invoice> {

    override fun readValue(reader: JsonReader): Invoice {


        // Each local stays null when its key is absent, and a repeated key overwrites the earlier
        // value.
        var id: String? = null
        var type: InvoiceType? = null
        var status: InvoiceStatus? = null
        var number: String? = null
        var price: Price? = null
        var description: String? = null
        var details: List<InvoiceDetail>? = null
        var created: Date? = null
        var updated: Date? = null
        // ttl and coupon are never asserted, so they may stay null and are passed to Invoice as
        // null.
        var ttl: Int? = null
        var coupon: Coupon? = null
        var priceWithDiscount: Price? = null

        reader.iterateObject {

            // Nested values go through their own kodables. Each details element is read by
            // InvoiceDetailKodable with its three-field check, and created and updated are parsed
            // by StupidDateKodable.
            when (it) {
                "id" -> id = StringKodable.readValueOrNull(reader)
                "type" -> type = InvoiceTypeKodable.readValueOrNull(reader)
                "status" -> status = InvoiceStatusKodable.readValueOrNull(reader)
                "number" -> number = StringKodable.readValueOrNull(reader)
                "price" -> price = PriceKodable.readValueOrNull(reader)
                "description" -> description = StringKodable.readValueOrNull(reader)
                "details" -> details = InvoiceDetailKodable.list.readValueOrNull(reader)
                "created" -> created = StupidDateKodable.readValueOrNull(reader)
                "updated" -> updated = StupidDateKodable.readValueOrNull(reader)
                "ttl" -> ttl = IntKodable.readValueOrNull(reader)
                "coupon" -> coupon = CouponKodable.readValueOrNull(reader)
                "price_with_discount" -> priceWithDiscount = PriceKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        propertyAssert(id, "id", "ru.obrorio.flighttaxi.services.network.models.res.Invoice")
        propertyAssert(type, "type", "ru.obrorio.flighttaxi.services.network.models.res.Invoice")
        propertyAssert(status, "status", "ru.obrorio.flighttaxi.services.network.models.res.Invoice")
        propertyAssert(number, "number", "ru.obrorio.flighttaxi.services.network.models.res.Invoice")
        propertyAssert(price, "price", "ru.obrorio.flighttaxi.services.network.models.res.Invoice")
        propertyAssert(description, "description", "ru.obrorio.flighttaxi.services.network.models.res.Invoice")
        propertyAssert(details, "details", "ru.obrorio.flighttaxi.services.network.models.res.Invoice")
        propertyAssert(created, "created", "ru.obrorio.flighttaxi.services.network.models.res.Invoice")
        propertyAssert(updated, "updated", "ru.obrorio.flighttaxi.services.network.models.res.Invoice")
        // The name given here is the Kotlin property name, not the JSON key price_with_discount.
        propertyAssert(priceWithDiscount, "priceWithDiscount", "ru.obrorio.flighttaxi.services.network.models.res.Invoice")

        return Invoice(
            id = id!!,
            type = type!!,
            status = status!!,
            number = number!!,
            price = price!!,
            description = description!!,
            details = details!!,
            created = created!!,
            updated = updated!!,
            ttl = ttl,
            coupon = coupon,
            priceWithDiscount = priceWithDiscount!!
        )
    }

    override fun writeValue(writer: JsonWriter, instance: Invoice) {
        // apply and with put both the Out() result and the writer in scope. As a result, invoice
        // below resolves on the Out() result, and iterateObject and objectProperty resolve against
        // the writer.
        instance.Out().apply {
            with(writer) {
                iterateObject(
                    sequenceOf(
                        objectProperty("invoice", invoice) {
                            // Inside this block the writer is this, and the value is written as a
                            // dictionary through StringKodable.dictionary.
                            StringKodable.dictionary.writeValue(this, invoice)
                        }
                    )
                )
            }
        }
    }
}
