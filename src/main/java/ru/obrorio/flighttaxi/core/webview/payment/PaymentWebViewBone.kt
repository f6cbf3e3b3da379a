/*
 * Opens a payment page in a fragment and checks each address the page navigates to. When the page
 * reaches the success or error address, it sends a PaymentResult to the callback, closes open
 * dialogs and reports that it handled the address.
 */
package ru.obrorio.flighttaxi.core.webview.payment

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pro.sollarex.bones.Bone
import pro.sollarex.bones.BoneSibling
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.modules.auth.AppNotificationController
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.services.storages.AccountStorage

open class PaymentWebViewBone(
    val url: String,
    private val successUrl: String,
    private val errorUrl: String,
    val withAppbar: Boolean = true,
    private val callback: (PaymentResult) -> Unit
) : ContextedPhalanx(), CoroutineScope by CoroutineScopeDelegate() {

    override val seed: () -> BoneSibling<out Bone> = {
        PaymentWebViewFragment()
    }

    /**
     * Compares the whole URI string exactly, so a success address with added query parameters
     * returns false.
     */
    fun handleUri(it: Uri): Boolean {
        return when (it.toString()) {
            successUrl -> {
                // The callback runs inside the launched coroutine after the account refresh, so it
                // may fire after the dialogs below close.
                launch {
                    AccountStorage.refreshData()
                    callback(PaymentResult.PaymentSuccess)
                }
                rootBone?.closeAllDialogsIfNeeded()
                AppNotificationController.showSuccessInfo(context.getString(R.string.ecmp_title_result_succes_payment))
                true
            }

            errorUrl -> {
                // Unlike success, this reports the failure before the refresh and shows no notice.
                launch {
                    callback(PaymentResult.PaymentFailure)
                    AccountStorage.refreshData()
                }
                rootBone?.closeAllDialogsIfNeeded()
                true
            }

            else -> false
        }
    }
}
