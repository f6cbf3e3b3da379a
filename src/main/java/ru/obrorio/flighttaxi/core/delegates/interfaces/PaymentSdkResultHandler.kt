/*
 * Contract for handling a payment SDK result code with an optional Invoice and a Bone.
 */
package ru.obrorio.flighttaxi.core.delegates.interfaces

import pro.sollarex.bones.Bone

import ru.obrorio.flighttaxi.services.network.models.res.Invoice

interface PaymentSdkResultHandler {
    fun handlePaymentSdkResult(resultCode: Int, invoice: Invoice?, bone: Bone)
}
