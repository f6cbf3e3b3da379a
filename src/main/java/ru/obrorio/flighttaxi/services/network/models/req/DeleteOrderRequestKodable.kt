/*
 * Reads and writes DeleteOrderRequest as a JSON object with one required order property, whose
 * value is handled by DeleteOrderKodable. Reading collects the field while scanning keys and then
 * checks it before constructing the request. Writing emits the single property.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.utils.propertyAssert

object DeleteOrderRequestKodable : IKodable<DeleteOrderRequest> {
    override fun readValue(reader: JsonReader): DeleteOrderRequest {
        var order: DeleteOrder? = null

        // Unknown keys are skipped. If the order key repeats, the later value overwrites the
        // earlier one.
        reader.iterateObject { property ->
            when (property) {
                DeleteOrderRequest::order.name -> order = DeleteOrderKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // A missing order key leaves the variable null. This check runs before order!! below.
        propertyAssert(order, "order", "ru.obrorio.flighttaxi.services.network.models.req.DeleteOrderRequest")
        return DeleteOrderRequest(order!!)
    }

    override fun writeValue(writer: JsonWriter, instance: DeleteOrderRequest) {
        writer.iterateObject(
            sequenceOf(
                objectProperty(DeleteOrderRequest::order.name, instance.order) {
                    DeleteOrderKodable.writeValue(it, instance.order)
                }
            )
        )
    }
}

@JvmName("DeleteOrderRequestKodable_kodable")
fun KClass<DeleteOrderRequest>.kodable(): IKodable<DeleteOrderRequest> = DeleteOrderRequestKodable
