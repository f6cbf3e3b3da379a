package ru.obrorio.flighttaxi.modules.purchase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.operations.call

import pro.sollarex.bones.extensions.dismiss
import pro.sollarex.bones.extensions.present

import ru.obrorio.flighttaxi.core.dialogs.AppDialogBone
import ru.obrorio.flighttaxi.core.dialogs.AppDialogsDataHolder
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.notenoughmoney.NotEnoughMoneyBone
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.core.webview.payment.wamo.WamoCardPaymentWebViewBone
import ru.obrorio.flighttaxi.modules.NotEnoughGoldException
import ru.obrorio.flighttaxi.services.analytics.events.NotEnoughGoldEvent
import ru.obrorio.flighttaxi.services.analytics.events.PopupReplenishBtnClickEvent
import ru.obrorio.flighttaxi.services.network.PayFromStripeCard
import ru.obrorio.flighttaxi.services.network.models.res.Account
import ru.obrorio.flighttaxi.services.network.models.res.Invoice
import ru.obrorio.flighttaxi.services.network.models.res.PaymentMethodResponse
import ru.obrorio.flighttaxi.ui.customviews.PaymentMethodType

class PaymentMethodDialogBone(
    private val order: Offer,
    val callback: () -> Unit = {}
) : AppDialogBone(order.paymentMethod.dialogDatahodler(order.invoice.price.amount)) {

    private val flightsInteractor: FlightsInteractor by flight.di.instance()
    val analyticsService: MerionetRegisterService by flight.di.instance()

    private suspend fun payStripeCard(invoice: Invoice) {
        withContext(Dispatchers.Main) {
            val paymentMethodResponse = PayFromStripeCard.call(invoice).getOrThrow().value

            withContext(Dispatchers.Main) {
                showStripeCardPayment(paymentMethodResponse)
            }
        }
    }

    private suspend fun showStripeCardPayment(paymentMethodResponse: PaymentMethodResponse) {
        // The loader is hidden before presenting, so it does not stay over the payment web view.
        rootBone?.hideLoader()

        present(
            WamoCardPaymentWebViewBone(
                paymentMethodResponse.url,
                paymentMethodResponse.successUrl,
                paymentMethodResponse.failedUrl
            ) {
                // Runs the caller's callback once the card payment web view reports its result.
                callback()
            }
        )
    }

    private suspend fun showAccountPaySuccess() {
        rootBone?.hideLoader()
        val bone = AppDialogBone(
            AppDialogsDataHolder.SuccessAccountPayDialog {
                callback()
                dismiss()
            },
            {
                callback()
                dismiss()
            }
        )
        present(bone)
    }

    private suspend fun handleAccountPayError(
        e: Throwable,
        account: Account,
        invoice: Invoice
    ) {
        rootBone?.hideLoader()
        // Only a failure whose cause is NotEnoughGoldException offers a top-up; every other error
        // ends in the generic error dialog and a failure event.
        if (e.cause is NotEnoughGoldException) {
            analyticsService.sendEvent(NotEnoughGoldEvent)
            val bone = NotEnoughMoneyBone(account, {
                // A corporate account cannot be replenished from here, so the chosen payment
                // method is cleared instead of opening the replenish screen.
                if (account.type == PaymentMethodType.Corporate) {
                    paymentMethod = null
                } else {
                    // Amount the account is short, from the same invoice that was refused; e.g. a
                    // price of 500 against a balance of 320 asks to replenish 180.
                    val sumForReplenish = invoice.price.amount - account.balance.amount
                    analyticsService.sendEvent(PopupReplenishBtnClickEvent)
                    present(ReplenishAccountBone(sumForReplenish))
                    dismiss()
                }
            })
            present(bone)
        } else {
            sendFailurePayEvent(invoice)
            present(AppDialogBone(AppDialogsDataHolder.ErrorDialog()))
        }
    }

    private suspend fun notifyAfterAccountPay() {
        notifyChange()
    }
}
