/*
 * Starts the payment SDK screen through an activity-result launcher, passes each result to
 * BasePaymentSdkResultHandler and then notifies every registered listener.
 * registerPaymentSdkContract must run before launchPaymentSdk: until then the launcher is null and
 * a launch silently does nothing.
 */
package ru.obrorio.flighttaxi.core.delegates.implementations

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import com.weldaza.sdk.ECMPPaymentInfo
import pro.sollarex.bones.Bone
import ru.obrorio.flighttaxi.core.activitycontracts.PaymentSdkInfo
import ru.obrorio.flighttaxi.core.activitycontracts.PaymentSdkIntentContract
import ru.obrorio.flighttaxi.core.delegates.interfaces.PaymentSdkLauncher
import ru.obrorio.flighttaxi.core.delegates.interfaces.PaymentSdkResultHandler
import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate
import ru.obrorio.flighttaxi.services.network.models.res.Invoice

class PaymentSdkLauncherImpl : PaymentSdkLauncher, PaymentSdkResultHandler {

    override val listener = MulticastDelegate<PaymentSdkLauncher.Listener>()

    private var launcher: ActivityResultLauncher<PaymentSdkInfo>? = null
    private val handler = BasePaymentSdkResultHandler()

    override fun launchPaymentSdk(paymentInfo: ECMPPaymentInfo, invoice: Invoice?) {
        launcher?.launch(
            PaymentSdkInfo(paymentInfo, invoice)
        )
    }

    /**
     * AndroidX requires registerForActivityResult before the caller reaches STARTED, so call this
     * during early setup; a second call replaces the stored launcher.
     */
    override fun registerPaymentSdkContract(where: ActivityResultCaller, bone: Bone) {
        launcher = where.registerForActivityResult(PaymentSdkIntentContract()) { result ->
            handlePaymentSdkResult(result.resultCode, result.invoice, bone)
            // Listeners are notified after the handler, so dialogs and analytics are already
            // issued when onPaymentSdkResult runs.
            listener {
                it.onPaymentSdkResult()
            }
        }
    }

    override fun handlePaymentSdkResult(resultCode: Int, invoice: Invoice?, bone: Bone) {
        handler.handlePaymentSdkResult(resultCode, invoice, bone)
    }
}
