/*
 * Reads and writes OrderSuggestGroping as the constant's name string. JSON must hold exactly
 * aircraft_class or aircraft_type, and any other text makes valueOf throw.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object OrderSuggestGropingKodable : IKodable<OrderSuggestGroping> {
	override fun readValue(reader: JsonReader): OrderSuggestGroping =
		OrderSuggestGroping.valueOf(reader.readString())

	override fun writeValue(writer: JsonWriter, instance: OrderSuggestGroping) =
		writer.writeString(instance.name)
}
