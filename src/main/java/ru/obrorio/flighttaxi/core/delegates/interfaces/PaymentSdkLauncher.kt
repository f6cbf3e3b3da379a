/*
 * Contract for registering a payment SDK activity-result contract on an ActivityResultCaller with
 * a Bone, launching it with payment info and an optional Invoice, and notifying multicast Listener
 * instances.
 */
package ru.obrorio.flighttaxi.core.delegates.interfaces

import androidx.activity.result.ActivityResultCaller

import com.weldaza.sdk.ECMPPaymentInfo

import pro.sollarex.bones.Bone

import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate
import ru.obrorio.flighttaxi.services.network.models.res.Invoice

interface PaymentSdkLauncher {

    val listener: MulticastDelegate<Listener>

    fun launchPaymentSdk(paymentInfo: ECMPPaymentInfo, initiator: Invoice?)

    fun registerPaymentSdkContract(where: ActivityResultCaller, bone: Bone)

    interface Listener {
        fun onPaymentSdkResult()
    }
}
