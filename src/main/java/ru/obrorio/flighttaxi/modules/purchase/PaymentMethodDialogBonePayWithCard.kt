/*
 * Gets payment info for a card, signs its parameters, then hands the signed info to the dialog on
 * the main thread; signing must follow generatePaymentInfo.
 */
package ru.obrorio.flighttaxi.modules.purchase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.call
import ru.obrorio.flighttaxi.services.network.PayFromConcreteCard
import ru.obrorio.flighttaxi.services.network.PaymentSignIn
import ru.obrorio.flighttaxi.services.network.PaymentSignInMethod
import ru.obrorio.flighttaxi.services.network.models.req.PaymentCardData

internal suspend fun PaymentMethodDialogBone.payWithCardRequest(paymentData: PaymentCardData) {
    PayFromConcreteCard
        .call(paymentData)
        .getOrNull()?.value
        ?.generatePaymentInfo()
        ?.let { info ->
            val dataToSign = info.paramsForSignature ?: return
            // A failed signing call leaves signature null, and setPaymentInfo still runs.
            info.signature = PaymentSignIn
                .call(PaymentSignInMethod(dataToSign))
                .getOrNull()?.value
            withContext(Dispatchers.Main) {
                setPaymentInfo(info)
            }
        }
}
