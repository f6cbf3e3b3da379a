/*
 * Writes a CreateInvoiceRequest as a JSON object by building its Out view and emitting two
 * properties, money and account. Each property is delegated to the matching nested kodable. The
 * object overrides only writeValue.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty

import ru.obrorio.flighttaxi.services.network.models.res.PriceKodable

object CreateInvoiceRequestKodable : IKodable<CreateInvoiceRequest> {
    override fun writeValue(writer: JsonWriter, instance: CreateInvoiceRequest) {
        // Out is an inner class, so each call builds a fresh view bound to this instance. The JSON
        // keys come from the Out property names, so renaming those properties changes the output.
        instance.Out().let { out ->
            writer.iterateObject(
                sequenceOf(
                    objectProperty(CreateInvoiceRequest.Out::money.name, out.money) {
                        PriceKodable.writeValue(it, out.money)
                    },
                    objectProperty(CreateInvoiceRequest.Out::account.name, out.account) {
                        IdRequestKodable.writeValue(it, out.account)
                    },
                )
            )
        }
    }
}

@JvmName("CreateInvoiceRequestKodable_kodable")
fun KClass<CreateInvoiceRequest>.kodable(): IKodable<CreateInvoiceRequest> = CreateInvoiceRequestKodable
