/*
 * Converts Account to and from JSON. Reading collects id, type and balance in any order and skips
 * unknown keys. It then checks each one with propertyAssert before building the account. Writing
 * emits only the id, so the JSON it writes lacks type and balance.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.sequences.sequenceOf

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert
import pro.sollarex.kodable.core.defaults.StringKodable

import ru.obrorio.flighttaxi.ui.customviews.PaymentMethodType
import ru.obrorio.flighttaxi.ui.customviews.PaymentMethodTypeKodable

object AccountKodable : IKodable<Account> {
	override fun readValue(reader: JsonReader): Account {
		// Each stays null until its key is read, and a repeated key overwrites the earlier value.
		var p0: String? = null
		var p1: PaymentMethodType? = null
		var p2: Price? = null

		reader.iterateObject { _, name ->
			when (name) {
				"balance" -> p2 = PriceKodable.readValueOrNull(reader)
				"type" -> p1 = PaymentMethodTypeKodable.readValueOrNull(reader)
				"id" -> p0 = StringKodable.readValueOrNull(reader)
				else -> reader.skipValue()
			}
		}

		propertyAssert(p0, "id", "ru.obrorio.flighttaxi.services.network.models.res.Account")
		propertyAssert(p1, "type", "ru.obrorio.flighttaxi.services.network.models.res.Account")
		propertyAssert(p2, "balance", "ru.obrorio.flighttaxi.services.network.models.res.Account")

		return Account(
			p0!!,
			p1!!,
			p2!!
		)
	}

	override fun writeValue(writer: JsonWriter, instance: Account) {
		// The output fields come from the Out snapshot, which exposes only id.
		val out = instance.Out()
		writer.iterateObject(
			sequenceOf(
				objectProperty("id", out.id) {
					StringKodable.writeValue(this, out.id)
				},

			)
		)
	}
}
