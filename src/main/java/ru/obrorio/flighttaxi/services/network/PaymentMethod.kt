/*
 * Holds string payment parameters, usually read from JSON by PaymentMethodKodable, and turns them
 * into an ECMPPaymentInfo for the payment SDK.
 */
package ru.obrorio.flighttaxi.services.network

import com.weldaza.sdk.ECMPPaymentInfo
import com.weldaza.sdk.ECMPRecurrentInfo
import com.google.android.gms.wallet.PaymentDataRequest

import org.joda.time.DateTime

import pro.sollarex.kodable.core.utils.enkode

class PaymentMethod(
    val projectID: String?,
    val paymentID: String?,
    val paymentAmount: String?,
    val paymentCurrency: String?,
    val paymentDescription: String?,
    val actionType: String?,
    val customerID: String?,
    val forcePaymentMethod: String?,
    val GooglePayJsonParams: GooglePayParams?,
    val hideSavedWallets: String?,
    val recurrentType: String?,
    val regionCode: String? = "ru",
    val token: String?
) {
    /**
     * Built once per instance, so its expiry string comes from the clock at construction time,
     * five years ahead.
     */
    private val recurrentInfo = ECMPRecurrentInfo(
        "C",
        "31",
        "12",
        "2030",
        "D",
        "12:00:00",
        DateTime.now().plusYears(5).toString("dd-MM-YYYY"),
        ""
    )

    /**
     * A null projectID or paymentAmount becomes 0, but a non-numeric value such as "12a" throws
     * NumberFormatException; "1500" becomes 1500L.
     */
    fun generatePaymentInfo(): ECMPPaymentInfo {
        val info = ECMPPaymentInfo(
            projectID?.toInt() ?: 0,
            paymentID,
            paymentAmount?.toLong() ?: 0,
            paymentCurrency,
            paymentDescription,
            customerID,
            regionCode
        )

        // Only the exact string "true" enables this; "TRUE", "1" or null all give false.
        info.hideSavedWallets = hideSavedWallets == "true"

        info.forcePaymentMethod = forcePaymentMethod

        // Any value other than "Sale" or "Verify", including null, selects Auth.
        info.action = when (actionType) {
            "Sale" -> ECMPPaymentInfo.ActionType.Sale
            "Verify" -> ECMPPaymentInfo.ActionType.Verify
            else -> ECMPPaymentInfo.ActionType.Auth
        }

        // Recurrent info is attached for every method except "crypto", including when
        // forcePaymentMethod is null.
        if (forcePaymentMethod != "crypto") {
            info.recurrent = recurrentInfo
        }

        if (forcePaymentMethod == "google_pay_host") {
            info.merchantId = "YOUR_GOOGLE_PAY_MERCHANT_ID"
            // GooglePayJsonParams must be non-null here or the !! throws; it is serialized to JSON
            // and parsed by PaymentDataRequest.fromJson.
            val request =
                PaymentDataRequest.fromJson(GooglePayParamsKodable.enkode(GooglePayJsonParams!!))
            info.paymentDataRequest = request
        }

        // A null token leaves the SDK's own token value untouched.
        token?.let {
            info.token = it
        }

        return info
    }
}
