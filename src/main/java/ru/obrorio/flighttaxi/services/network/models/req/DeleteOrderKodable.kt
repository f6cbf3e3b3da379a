/*
 * Serializes DeleteOrder as a JSON object with a single order property. That property is built
 * from the DeleteOrder's Out view and written by IdRequestKodable.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty

object DeleteOrderKodable : IKodable<DeleteOrder> {
    override fun writeValue(writer: JsonWriter, instance: DeleteOrder) {
        // The result has the shape {"order": <IdRequest JSON>}. The key comes from the name of
        // Out's order property.
        instance.Out().let { out ->
            writer.iterateObject(
                sequenceOf(
                    objectProperty(DeleteOrder.Out::order.name, out.order) {
                        IdRequestKodable.writeValue(it, out.order)
                    },
                )
            )
        }
    }
}

@JvmName("DeleteOrderKodable_kodable")
fun KClass<DeleteOrder>.kodable(): IKodable<DeleteOrder> = DeleteOrderKodable
