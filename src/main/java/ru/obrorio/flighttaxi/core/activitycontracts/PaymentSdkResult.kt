/*
 * Payment SDK outcome: activity result code plus the launch invoice, if any.
 */
package ru.obrorio.flighttaxi.core.activitycontracts

import ru.obrorio.flighttaxi.services.network.models.res.Invoice

data class PaymentSdkResult(
    val resultCode: Int,
    val invoice: Invoice?
)
