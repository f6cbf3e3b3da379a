/*
 * Holds a gateway name and gateway merchant identifier, both non-null strings.
 */
package ru.obrorio.flighttaxi.services.network

data class GooglePayTokenizationSpecParameters(
  val gateway: String,
  val gatewayMerchantId: String
)
