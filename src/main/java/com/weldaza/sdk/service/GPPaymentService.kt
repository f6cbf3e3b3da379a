/*
 * Drives a Google Pay checkout on an Activity: it styles the pay button, opens the Google Pay
 * sheet, turns the returned payment data into a sale request, and forwards outcomes to a
 * PaymentView. The provider's four callbacks are wired in the constructor, so results flow back
 * through them: a successful sale starts a status check for the stored sid, while a status
 * response or any error stops loading and reaches the view. handlePaymentSuccess must run before a
 * sale succeeds, since it stores the sid the status check needs. The sheet's result returns to the
 * activity under LOAD_PAYMENT_DATA_REQUEST_CODE.
 */
package com.weldaza.sdk.service

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.weldaza.sdk.ECMPRecurrentInfo
import com.weldaza.sdk.R
import com.weldaza.sdk.api.resolverkt.EcmpApiException
import com.weldaza.sdk.components.ThemeManager
import com.weldaza.sdk.entities.status.StatusResponse
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class GPPaymentService(
    val activity: Activity,
    val view: PaymentView,
    private val env: ENVIRONMENT,
    val paymentMethods: Int,
    val provider: GooglePayProvider
) {
    /**
     * Set by handlePaymentSuccess and read when the sale succeeds; if it is still null, the
     * success callback does nothing.
     */
    internal var sid: String? = null

    internal var merchantId: String? = null
        private set

    /**
     * lateinit: assigned only in configurePayButton, so reading it before that call throws.
     */
    private lateinit var payButton: FrameLayout

    init {
        // A successful sale does not end the flow; it only starts the status check, and the
        // loading indicator stays on.
        provider.onSuccessPayment = {
            sid?.let { provider.startCheckStatus(it) }
        }

        provider.onErrorPayment = {
            view.onStopLoading()
            view.onError(it)
        }

        // A null error becomes a plain Exception, so the view never receives null.
        provider.onErrorStatusResponse = {
            view.onStopLoading()
            view.onError(it ?: Exception())
        }

        // The provider has to pass a non-null response here, because the !! throws otherwise.
        provider.onSuccessStatusResponse = {
            view.onStopLoading()
            view.onSuccess(it!!)
        }
    }

    fun stopNetwork() {
        provider.stopNetwork()
    }

    /**
     * Opens the Google Pay sheet with a fresh client; AutoResolveHelper delivers the outcome to
     * the activity's onActivityResult with LOAD_PAYMENT_DATA_REQUEST_CODE.
     */
    fun showPaymentSheet(paymentDataRequest: PaymentDataRequest) {
        AutoResolveHelper.resolveTask(
            createGoogleApiClientForPay(activity).loadPaymentData(
                paymentDataRequest
            ), activity, LOAD_PAYMENT_DATA_REQUEST_CODE
        )
    }

    /**
     * The activity layout must contain ecmp_button_google_pay, since the result is assigned to a
     * non-null property.
     */
    fun configurePayButton(
        isDarkMode: Boolean,
        tap: (() -> Unit)? = null
    ) {
        payButton = activity.findViewById(R.id.ecmp_button_google_pay)
        payButton.visibility = View.VISIBLE
        // Clicks are taken on the inner tap view; with no tap lambda, a click does nothing.
        payButton.findViewById<RelativeLayout>(R.id.ecmp_tap_view).setOnClickListener { tap?.invoke() }
        val drawables = activity.resources

        val theme = ThemeManager.getInstance().theme

        // The theme's showShadow flag selects either the shadow or the shadowless drawable as the
        // button background.
        val shadow = drawables.getDrawable(
            if(theme.showShadow)  R.drawable.ecmp_shadow
            else R.drawable.ecmp_no_shadow
        )

        val imageBg: ImageView =
            payButton.findViewById(R.id.ecmp_googlePay_imageViewBackground)
        val imageText: ImageView =
            payButton.findViewById(R.id.ecmp_googlePay_text)

        // Dark mode pairs the dark logo with a white MULTIPLY tint on the shadow; light mode pairs
        // the light logo with black.
        if (isDarkMode) {
            imageText.setImageResource(getDarkLogo())
            shadow?.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
        } else {
            imageText.setImageResource(getLightLogo())
            shadow?.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)
        }
        imageBg.background = shadow
    }

    /**
     * Reads the token at paymentMethodData.tokenizationData.token in the payment JSON, stores sid,
     * sends the sale through the provider and starts loading. If the JSON is malformed, the error
     * is only logged, no sale is sent and the view is not told.
     */
    fun handlePaymentSuccess(
        paymentData: PaymentData,
        merchantId: String,
        sid: String,
        mode: String,
        recurringInfo: ECMPRecurrentInfo? = null
    ) {
        try {
            // If the JSON string is null, the method ends silently, with no sale and no view
            // update.
            val paymentInformation = paymentData.toJson() ?: return

            val paymentMethodData =
                JSONObject(paymentInformation).getJSONObject("paymentMethodData")

            val tokenizationData = paymentMethodData.getJSONObject("tokenizationData")
            val token = tokenizationData.getString("token")
            // Stored before the sale is sent, so the success callback can find it.
            this.sid = sid
            // The environment is sent as the lowercase enum name, so TEST goes out as "test".
            provider.sale(
                GPRequest(
                    mode,
                    merchantId,
                    sid,
                    token,
                    env.name.lowercase(Locale.getDefault()),
                    recurringInfo
                )
            )
            // The view stays loading until one of the provider callbacks wired in init stops it.
            view.onStartLoading()
        } catch (e: JSONException) {
            Log.e("handlePaymentSuccess", "Error: $e")
        }
    }

    /**
     * Builds a new Payments client for the configured environment on every call.
     */
    fun createGoogleApiClientForPay(context: Context): PaymentsClient {
        return Wallet.getPaymentsClient(
            context,
            Wallet.WalletOptions.Builder()
                .setEnvironment(env.mapToWalletType())
                .setTheme(getThemeWallet())
                .build()
        )
    }

    private fun getDarkLogo(): Int {
        return R.drawable.googlepay_button_content_dark
    }

    private fun getLightLogo(): Int {
        return R.drawable.googlepay_button_content_light
    }

    private fun getThemeWallet(): Int {
        return 1
    }

    enum class ENVIRONMENT {
        PROD, TEST;

        /**
         * Maps the SDK environment onto Google Wallet's production or test constant.
         */
        internal fun mapToWalletType(): Int = when (this) {
            PROD -> WalletConstants.ENVIRONMENT_PRODUCTION
            TEST -> WalletConstants.ENVIRONMENT_TEST
        }

        companion object {
            /**
             * Only the exact strings "prod" and "test" match; anything else, including "TEST",
             * falls back to PROD.
             */
            @JvmStatic
            fun getFromString(code: String): ENVIRONMENT =
                when (code) {
                    "prod" -> PROD
                    "test" -> TEST
                    else -> PROD
                }
        }
    }

    companion object {

        /**
         * Request code that identifies the payment sheet's result in onActivityResult.
         */
        const val LOAD_PAYMENT_DATA_REQUEST_CODE = 991
    }
}
