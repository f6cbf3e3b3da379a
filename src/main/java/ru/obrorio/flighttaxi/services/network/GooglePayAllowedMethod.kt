/*
 * Immutable value describing one Google Pay allowed payment method.
 */
package ru.obrorio.flighttaxi.services.network

data class GooglePayAllowedMethod(
	val type: String,
	val parameters: GooglePayAllowedMethodParameter,
	val tokenizationSpecification: GooglePayTokenizationSpec
)
