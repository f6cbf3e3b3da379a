/*
 * Payment SDK launch input: SDK payment info and an optional invoice.
 */
package ru.obrorio.flighttaxi.core.activitycontracts

import com.weldaza.sdk.ECMPPaymentInfo

import ru.obrorio.flighttaxi.services.network.models.res.Invoice

data class PaymentSdkInfo(
    val info: ECMPPaymentInfo,
    val invoice: Invoice?
)
