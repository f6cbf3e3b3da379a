/*
 * Holds the lists of accepted authentication methods and card networks.
 */
package ru.obrorio.flighttaxi.services.network

data class GooglePayAllowedMethodParameter(
	val allowedAuthMethods: List<String>,
	val allowedCardNetworks: List<String>
)
