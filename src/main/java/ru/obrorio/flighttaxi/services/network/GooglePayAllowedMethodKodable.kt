/*
 * Converts GooglePayAllowedMethod to and from JSON: reading collects the three known keys in any
 * order and passes nested values to their own kodables, then requires all three to be set; writing
 * emits the same three keys through the same kodables.
 */
package ru.obrorio.flighttaxi.services.network

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object GooglePayAllowedMethodKodable : IKodable<GooglePayAllowedMethod> {
	override fun readValue(reader: JsonReader): GooglePayAllowedMethod {
		var type: String? = null
		var parameters: GooglePayAllowedMethodParameter? = null
		var tokenizationSpecification: GooglePayTokenizationSpec? = null

		// Keys may arrive in any order; a repeated key overwrites the earlier value, and unknown
		// keys are skipped so the reader stays positioned on the next key.
		reader.iterateObject {
			when (it) {
				"type" -> type = StringKodable.readValueOrNull(reader)
				"parameters" -> parameters =
					GooglePayAllowedMethodParameterKodable.readValueOrNull(reader)

				"tokenizationSpecification" -> tokenizationSpecification =
					GooglePayTokenizationSpecKodable.readValueOrNull(reader)

				else -> reader.skipValue()
			}
		}

		// Each of the three keys is required; the names passed identify which property and class a
		// missing value belongs to.
		propertyAssert(type, "type", "ru.obrorio.flighttaxi.services.network.GooglePayAllowedMethod")
		propertyAssert(parameters, "parameters", "ru.obrorio.flighttaxi.services.network.GooglePayAllowedMethod")
		propertyAssert(
			tokenizationSpecification,
			"tokenizationSpecification",
			"ru.obrorio.flighttaxi.services.network.GooglePayAllowedMethod"
		)

		return GooglePayAllowedMethod(type!!, parameters!!, tokenizationSpecification!!)
	}

	override fun writeValue(writer: JsonWriter, instance: GooglePayAllowedMethod) {
		// Always writes the three keys in this fixed order, each value handed to the same kodable
		// the reader uses.
		writer.iterateObject(
			sequenceOf(
				objectProperty("type", instance.type) {
					StringKodable.writeValue(this, instance.type)
				},

				objectProperty("parameters", instance.parameters) {
					GooglePayAllowedMethodParameterKodable.writeValue(this, instance.parameters)
				},

				objectProperty("tokenizationSpecification", instance.tokenizationSpecification) {
					GooglePayTokenizationSpecKodable.writeValue(this, instance.tokenizationSpecification)
				}
			)
		)
	}
}
