/*
 * Sign-in request data. The referral and the three UTM values may be null, and the other fields
 * are required.
 */
package ru.obrorio.flighttaxi.services.network.models.req

data class SignInData(
    val phoneNumber: String, val codeHash: String, val code: String, val fingerprint: String,
    val ref: String?, val utmSource: String?,
    val utmCampaign: String?, val utmMedium: String?
)
