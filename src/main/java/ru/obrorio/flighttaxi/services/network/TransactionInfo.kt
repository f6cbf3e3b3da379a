/*
 * Carries a transaction's total price, its status and its currency code, all as strings.
 */
package ru.obrorio.flighttaxi.services.network

data class TransactionInfo(
    val totalPriceStatus: String,
    val totalPrice: String,
    val currencyCode: String,
)
