/*
 * Maps Order to and from a JSON object with snake_case keys. Reading stores each known key in a
 * nullable local and skips the rest. It then checks the two required ids before building the
 * Order. Writing emits all three keys in a fixed order.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.utils.propertyAssert
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.writeValueOrNull

object OrderKodable : IKodable<Order> {
	override fun readValue(reader: JsonReader): Order {
		var companyId: String? = null
		var suggestionId: String? = null
		var couponId: String? = null

		// Keys may arrive in any order, and a repeated key keeps its last value. Unknown keys are
		// skipped so the reader moves past their values.
		reader.iterateObject { key ->
			when (key) {
				"company_id" -> companyId = StringKodable.readValueOrNull(reader)
				"suggestion_id" -> suggestionId = StringKodable.readValueOrNull(reader)
				"coupon_id" -> couponId = StringKodable.readValueOrNull(reader)
				else -> reader.skipValue()
			}
		}

		// Only the two required ids are checked before the !! below. couponId is left unchecked,
		// so an absent or null coupon_id gives couponId = null.
		propertyAssert(companyId, "companyId", "ru.obrorio.flighttaxi.services.network.models.req.Order")
		propertyAssert(suggestionId, "suggestionId", "ru.obrorio.flighttaxi.services.network.models.req.Order")

		return Order(
			companyId = companyId!!,
			suggestionId = suggestionId!!,
			couponId = couponId
		)
	}

	override fun writeValue(writer: JsonWriter, instance: Order) {
		// Only couponId can be null, so only it goes through writeValueOrNull. The two required
		// ids use plain writeValue.
		writer.iterateObject(
			sequenceOf(
				objectProperty(
					"company_id",
					instance.companyId
				) { StringKodable.writeValue(this, instance.companyId) },
				objectProperty(
					"suggestion_id",
					instance.suggestionId
				) { StringKodable.writeValue(this, instance.suggestionId) },
				objectProperty(
					"coupon_id",
					instance.couponId
				) { StringKodable.writeValueOrNull(this, instance.couponId) },
			)
		)
	}
}
