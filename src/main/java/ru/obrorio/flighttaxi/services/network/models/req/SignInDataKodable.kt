/*
 * Converts SignInData to and from JSON objects whose keys are the snake_case forms of its eight
 * String properties. readValue gathers values into nullable locals while iterating keys, then
 * requires four of them before building the object. writeValue emits all eight in a fixed order
 * and sends the four optional ones through the null-tolerant writer.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.writeValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert
import pro.sollarex.kodable.core.defaults.StringKodable

internal object SignInDataKodable : IKodable<SignInData> {
	override fun readValue(reader: JsonReader): SignInData {
		// Every field starts null, so a missing key and an explicit JSON null both leave it null;
		// if a key repeats, the later value replaces the earlier one.
		var fingerprint: String? = null
		var codeHash: String? = null
		var phoneNumber: String? = null
		var utmCampaign: String? = null
		var ref: String? = null
		var code: String? = null
		var utmMedium: String? = null
		var utmSource: String? = null
		// Unrecognized keys go to skipValue so their values are consumed and the reader stays
		// aligned for the next key.
		reader.iterateObject { key ->
			when (key) {
				"fingerprint" -> fingerprint = StringKodable.readValueOrNull(reader)
				"code_hash" -> codeHash = StringKodable.readValueOrNull(reader)
				"phone_number" -> phoneNumber = StringKodable.readValueOrNull(reader)
				"utm_campaign" -> utmCampaign = StringKodable.readValueOrNull(reader)
				"ref" -> ref = StringKodable.readValueOrNull(reader)
				"code" -> code = StringKodable.readValueOrNull(reader)
				"utm_medium" -> utmMedium = StringKodable.readValueOrNull(reader)
				"utm_source" -> utmSource = StringKodable.readValueOrNull(reader)
				else -> reader.skipValue()
			}
		}
		// Only phone_number, code_hash, code and fingerprint are checked; ref and the utm_* fields
		// may stay null, so input holding just the four required keys still yields a SignInData.
		propertyAssert(phoneNumber, "phoneNumber", "ru.obrorio.flighttaxi.services.network.models.req.SignInData")
		propertyAssert(codeHash, "codeHash", "ru.obrorio.flighttaxi.services.network.models.req.SignInData")
		propertyAssert(code, "code", "ru.obrorio.flighttaxi.services.network.models.req.SignInData")
		propertyAssert(fingerprint, "fingerprint", "ru.obrorio.flighttaxi.services.network.models.req.SignInData")
		return SignInData(phoneNumber = phoneNumber!!, codeHash = codeHash!!, code = code!!, fingerprint = fingerprint!!, ref = ref, utmSource = utmSource, utmCampaign = utmCampaign, utmMedium = utmMedium)
	}
	override fun writeValue(writer: JsonWriter, instance: SignInData) {
		// Output order is fixed here, whatever order the input had; each objectProperty pairs a
		// key and value with a lambda that writes through this JsonWriter.
		writer.iterateObject(sequenceOf(
			objectProperty("phone_number", instance.phoneNumber, {
				StringKodable.writeValue(this, instance.phoneNumber)
			}),
			objectProperty("code_hash", instance.codeHash, {
				StringKodable.writeValue(this, instance.codeHash)
			}),
			objectProperty("code", instance.code, {
				StringKodable.writeValue(this, instance.code)
			}),
			objectProperty("fingerprint", instance.fingerprint, {
				StringKodable.writeValue(this, instance.fingerprint)
			}),
			objectProperty("ref", instance.ref, {
				StringKodable.writeValueOrNull(this, instance.ref)
			}),
			objectProperty("utm_source", instance.utmSource, {
				StringKodable.writeValueOrNull(this, instance.utmSource)
			}),
			objectProperty("utm_campaign", instance.utmCampaign, {
				StringKodable.writeValueOrNull(this, instance.utmCampaign)
			}),
			objectProperty("utm_medium", instance.utmMedium, {
				StringKodable.writeValueOrNull(this, instance.utmMedium)
			}),
		))
	}
}
