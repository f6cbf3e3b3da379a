/*
 * Converts LegStatus to and from a JSON string that holds the constant's exact name. Reading an
 * unknown name makes valueOf throw.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object LegStatusKodable : IKodable<LegStatus> {
	override fun readValue(reader: JsonReader) = LegStatus.valueOf(reader.readString())

	override fun writeValue(writer: JsonWriter, instance: LegStatus) {
		writer.writeString(instance.name)
	}
}
