/*
 * Converts CalculateOrderRequest to and from JSON. readValue walks the object's keys, keeps only
 * "order" and decodes it with CalculateOrderKodable. writeValue emits a single "order" property
 * through the same codec.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object CalculateOrderRequestKodable : IKodable<CalculateOrderRequest> {
  override fun readValue(reader: JsonReader): CalculateOrderRequest {

    val _order: CalculateOrder?

    var order: CalculateOrder? = null

    // Any key other than "order" is skipped, so extra fields in the JSON don't stop parsing.
    reader.iterateObject {
      when (it) {
        "order" -> order = readValueOrNull(CalculateOrderKodable, reader)

        else ->
          reader.skipValue()
      }
    }

    // Checks order under its property and class names before the !! below dereferences it.
    order.propertyAssert("order", "ru.obrorio.flighttaxi.services.network.models.req.CalculateOrderRequest")

    @Suppress("CAST_NEVER_SUCCEEDS")
    _order = order

    return CalculateOrderRequest(
        order = _order!!
      )
  }

  override fun writeValue(writer: JsonWriter, instance: CalculateOrderRequest) {
    writer.iterateObject(sequenceOf(
      objectProperty("order", instance.order) { CalculateOrderKodable.writeValue(this, instance.order) }
    ))
  }
}
