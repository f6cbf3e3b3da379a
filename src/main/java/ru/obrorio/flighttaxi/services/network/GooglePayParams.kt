/*
 * Groups the API version numbers, merchant info, allowed payment methods and transaction info.
 */
package ru.obrorio.flighttaxi.services.network

data class GooglePayParams(
    val apiVersion: Int,
    val apiVersionMinor: Int,
    val merchantInfo: GooglePayMerchantInfo,
    val allowedPaymentMethods: List<GooglePayAllowedMethod>,
    val transactionInfo: TransactionInfo
)
