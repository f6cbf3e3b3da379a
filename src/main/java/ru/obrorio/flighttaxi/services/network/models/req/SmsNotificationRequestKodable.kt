/*
 * Serializes SmsNotificationRequest to a one-property JSON object by building an Out from the
 * request and writing its Boolean under "value".
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.defaults.BooleanKodable

internal object SmsNotificationRequestKodable : IKodable<SmsNotificationRequest> {
	override fun writeValue(writer: JsonWriter, instance: SmsNotificationRequest) {
		// Out is an inner class, so it is created from this instance, and its value copies
		// isActive.
		val out = instance.Out()
		
		writer.iterateObject(sequenceOf(
			objectProperty("value", out.value, {
				BooleanKodable.writeValue(this, out.value)
			}),
		))
	}
}
