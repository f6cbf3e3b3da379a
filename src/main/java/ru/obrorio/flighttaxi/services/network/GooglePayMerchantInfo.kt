/*
 * Merchant name and id, serialized by GooglePayMerchantInfoKodable.
 */
package ru.obrorio.flighttaxi.services.network

data class GooglePayMerchantInfo(
    val merchantName: String,
    val merchantId: String,
)
