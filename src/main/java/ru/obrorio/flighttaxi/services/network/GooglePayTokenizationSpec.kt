/*
 * Pairs a tokenization type string with its parameters object; both are non-nullable.
 */
package ru.obrorio.flighttaxi.services.network

data class GooglePayTokenizationSpec(val type: String, val parameters: GooglePayTokenizationSpecParameters)
