/*
 * Drives the payment dialog for one invoice. It mirrors the payment method chosen in the app store
 * into its own field and, when the user pays, sends the invoice down the flow that matches that
 * method's type. It also holds the Google Pay launcher, the payment SDK info and the completion
 * callback. Requests run on the bone's own background scope and switch to the main dispatcher for
 * loaders, dialogs and nested bones. The store subscription starts on adoption and ends on
 * orphaning, which also cancels pending coroutines and clears the store's selected method.
 */
package ru.obrorio.flighttaxi.modules.purchase

import com.weldaza.sdk.ECMPPaymentInfo
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.bones.extensions.dismiss
import pro.sollarex.bones.extensions.present
import pro.sollarex.shu.getOrThrow
import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.core.delegates.interfaces.PaymentSdkLauncher
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.core.redux.AppState
import ru.obrorio.flighttaxi.core.redux.OrderReducer
import ru.obrorio.flighttaxi.core.redux.StateChangeListener
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.FailureFlightPayEvent
import ru.obrorio.flighttaxi.services.analytics.events.FailureOtherPayEvent
import ru.obrorio.flighttaxi.services.analytics.events.OpenPaymentMethodScreen
import ru.obrorio.flighttaxi.services.analytics.events.PaymentMethodScreenPayBtnClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.SuccessFlightPayEvent
import ru.obrorio.flighttaxi.services.analytics.events.SuccessOtherPayEvent
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.messaging.MessagingService
import ru.obrorio.flighttaxi.services.messaging.OrderWithInvoice
import ru.obrorio.flighttaxi.services.network.PayFromAccount
import ru.obrorio.flighttaxi.services.network.models.req.PaymentAccountData
import ru.obrorio.flighttaxi.services.network.models.req.PaymentCardData
import ru.obrorio.flighttaxi.services.network.models.res.Account
import ru.obrorio.flighttaxi.services.network.models.res.AvailablePaymentMethod
import ru.obrorio.flighttaxi.services.network.models.res.Card
import ru.obrorio.flighttaxi.services.network.models.res.Invoice
import ru.obrorio.flighttaxi.services.network.models.res.InvoiceType
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo
import ru.obrorio.flighttaxi.services.storages.AccountStorage
import ru.obrorio.flighttaxi.services.storages.UserOrderStorage
import ru.obrorio.flighttaxi.ui.customviews.BinancePaymentMethod
import ru.obrorio.flighttaxi.ui.customviews.CryptoCurrencyMethod
import ru.obrorio.flighttaxi.ui.customviews.GooglePayMethod
import ru.obrorio.flighttaxi.ui.customviews.PaymentMethod
import ru.obrorio.flighttaxi.ui.customviews.SwiftPaymentMethod
import ru.obrorio.flighttaxi.ui.customviews.WamoCardPaymentMethod
import ru.obrorio.flighttaxi.ui.customviews.WhatsAppInvoicePaymentMethod
import pro.sollarex.shu.resource.operations.call
import ru.obrorio.flighttaxi.core.dialogs.AppDialogBone
import ru.obrorio.flighttaxi.core.dialogs.AppDialogsDataHolder
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.notenoughmoney.NotEnoughMoneyBone
import ru.obrorio.flighttaxi.core.webview.payment.wamo.WamoCardPaymentWebViewBone
import ru.obrorio.flighttaxi.modules.NotEnoughGoldException
import ru.obrorio.flighttaxi.services.analytics.events.NotEnoughGoldEvent
import ru.obrorio.flighttaxi.services.analytics.events.PopupReplenishBtnClickEvent
import ru.obrorio.flighttaxi.services.network.PayFromStripeCard
import ru.obrorio.flighttaxi.services.network.models.res.PaymentMethodResponse
import ru.obrorio.flighttaxi.ui.customviews.PaymentMethodType
import ru.obrorio.flighttaxi.services.network.PayFromStripeGooglePay
import ru.obrorio.flighttaxi.services.network.PayFromWamoCard
import pro.sollarex.shu.getOrNull

/**
 * Takes the invoice to pay, the methods offered for it, optional order details used by the
 * WhatsApp route and the success analytics, and a callback run when a flow finishes; the scope's
 * own Job lets onOrphaned cancel every request this bone started.
 */
class PaymentMethodDialogBone(
    val invoice: Invoice,
    val availablePaymentMethods: List<AvailablePaymentMethod>,
    val orderInfo: OrderInfo? = null,
    val callback: () -> Unit = {},
) : ContextedPhalanx(), StateChangeListener, CoroutineScope by CoroutineScope(Dispatchers.Default + Job()),
    KodeinGlobalAware {

    private val appSettings: AppSettingsService by instance()
    private val paymentSdkLauncher: PaymentSdkLauncher by instance()
    private val whatsAppMessagingService: MessagingService by instance()

    // The setter calls notifyChange on every assignment, even when the value does not change;
    // onUpdate and the corporate branch of the not-enough-money dialog are the writers shown.
    var paymentMethod: PaymentMethod? = null
        internal set(value) {
            field = value
            notifyChange()
        }

    private var gpayLauncher: GooglePayLauncher? = null
    private var paymentInfo: ECMPPaymentInfo? = null
    // Null is ignored, so the SDK is never launched without info; otherwise the SDK starts for
    // this invoice, then the callback runs, then the dialog closes, in that order.
    internal fun setPaymentInfo(value: ECMPPaymentInfo?) {
        if (value == null) return
        paymentInfo = value
        paymentSdkLauncher.launchPaymentSdk(value, invoice)
        callback.invoke()
        dismiss()
    }

    override val seed: () -> PaymentMethodDialogFragment = { PaymentMethodDialogFragment() }

    // After subscribing, each store change reaches onUpdate.
    override fun onAdopted() = App.appStore.subscribe(this)

    override fun onOrphaned() {
        // Cancelling first stops pending requests before they can present bones from this dialog;
        // clearing the store's method afterwards means the next dialog opens with no selection.
        coroutineContext.cancel()
        App.appStore.unsubscribe(this)
        App.appStore.dispatch(OrderReducer.SetPaymentMethod(null))
    }

    override fun onUpdate(state: AppState) {
        // The setter calls notifyChange, so the assignment is moved to the main dispatcher instead
        // of the scope's default one.
        launch(Dispatchers.Main) {
            paymentMethod = state.orderSuggest.paymentMethod
        }
    }

    fun payWithSpecialMethod() = checkPaymentMethod(invoice)

    fun payNewCard() = payStripeCard(invoice)

    // Returns the value last stored by isGpayReadyCallback.
    fun googlePayAvailable(): Boolean {
        return appSettings.googlePayAvailability
    }

    private fun sendWhatsAppMessage() {
        // Without order details there is nothing to send, so this route does nothing.
        val orderInfo = this.orderInfo ?: return
        whatsAppMessagingService.sendMessage(OrderWithInvoice(orderInfo, invoice))
    }

    private fun checkPaymentMethod(
        invoice: Invoice,
    ) {
        // Reads the store's current method rather than the paymentMethod field; when the store
        // holds none, paying does nothing.
        val paymentMethod = App.appStore.state.orderSuggest.paymentMethod ?: return
        // Each branch only starts its flow: the request routes launch a coroutine and return at
        // once, while Swift opens a billing-info bone directly.
        when (paymentMethod) {
            is Card     -> payWithCard(paymentMethod, invoice)
            is Account  -> payWithAccount(paymentMethod, invoice)
            is GooglePayMethod -> payWithStripeGooglePay(invoice)
            is CryptoCurrencyMethod -> payWithCryptocurrency(invoice)
            is BinancePaymentMethod -> payWithBinance(invoice)
            is SwiftPaymentMethod -> payWithSwift(invoice)
            is WhatsAppInvoicePaymentMethod -> sendWhatsAppMessage()
            is WamoCardPaymentMethod -> payWithWamoCard(invoice)
        }
    }

    private fun payWithSwift(invoice: Invoice) {
        present(BillingInfoBone(invoice))
    }

    private fun payWithAccount(paymentMethod: Account, invoice: Invoice) {
        val data = PaymentAccountData(
            invoice = invoice,
            account = paymentMethod
        )
        // Runs on the default dispatcher. getOrThrow turns a failed call into an exception, so
        // account and order data are refreshed and success is reported only after the payment call
        // succeeded.
        launch {
            try {
                rootBone?.showLoader()
                PayFromAccount.call(data).getOrThrow()
                AccountStorage.refreshData()
                UserOrderStorage.loadUserOrderList()
                sendSuccessPayEvent(invoice)
                withContext(Dispatchers.Main) { payWithAccountSuccess() }
            } catch (exception: Throwable) {
                // On success the loader is hidden inside payWithAccountSuccess instead, so each
                // path hides it once.
                rootBone?.hideLoader()
                withContext(Dispatchers.Main) {
                    payWithAccountFailure(invoice, exception, paymentMethod)
                }
            } finally {
                // Runs after both outcomes so the view refreshes whether or not the payment went
                // through.
                withContext(Dispatchers.Main) { payWithAccountFinally() }
            }
        }
    }

    internal fun sendFailurePayEvent(invoice: Invoice) {
        // Primary invoices count as flight payments and every other type as another payment; both
        // report the discounted price.
        when (invoice.type) {
            InvoiceType.Primary -> analyticsService.sendEvent(FailureFlightPayEvent(invoice.priceWithDiscount))
            else                -> analyticsService.sendEvent(FailureOtherPayEvent(invoice.priceWithDiscount))
        }
    }

    private fun sendSuccessPayEvent(invoice: Invoice) {
        when (invoice.type) {
            // The flight event gets the whole invoice and the order's pnr, which is null when no
            // order details were given.
            InvoiceType.Primary -> analyticsService.sendEvent(SuccessFlightPayEvent(invoice, orderInfo?.pnr))
            else                -> analyticsService.sendEvent(SuccessOtherPayEvent(invoice.priceWithDiscount))
        }
    }

    private fun payWithCard(paymentMethod: Card, invoice: Invoice) {
        val data = PaymentCardData(
            invoice = invoice,
            card = paymentMethod
        )
        launch { payWithCardRequest(data) }
    }

    private fun payStripeCard(invoice: Invoice) {
        // The loader is shown before the coroutine starts; payStripeCardRequest hides it on both
        // outcomes.
        rootBone?.showLoader()
        launch { payStripeCardRequest(invoice) }
    }

    // This bone only stores and returns the launcher; it never creates one.
    fun getGpayLauncher(): GooglePayLauncher? = gpayLauncher
    fun setGpayLauncher(gpayLauncher: GooglePayLauncher?) {
        this.gpayLauncher = gpayLauncher
    }

    private fun payWithStripeGooglePay(invoice: Invoice) {
        launch { payWithStripeGooglePayRequest(invoice) }
    }

    private fun payWithCryptocurrency(invoice: Invoice) {
        launch { payWithCryptocurrencyRequest(invoice) }
    }

    private fun payWithBinance(invoice: Invoice) {
        launch { payWithBinanceRequest(invoice) }
    }

    private fun payWithWamoCard(invoice: Invoice) {
        launch { payWithWamoCardRequest(invoice) }
    }

    fun sendOpenPaymentMethodScreenEvent() {
        analyticsService.sendEvent(OpenPaymentMethodScreen(invoice.priceWithDiscount))
    }

    fun sendPayBtnClickEvent() {
        analyticsService.sendEvent(PaymentMethodScreenPayBtnClickEvent)
    }

    // The arguments follow Stripe's Config order: environment, merchant country code, merchant
    // name; Production means live Google Pay.
    fun getGpayConfig(): GooglePayLauncher.Config = GooglePayLauncher.Config(
        GooglePayEnvironment.Production,
        "EU",
        "EXAMPLE"
    )

    fun isGpayReadyCallback(isReady: Boolean) {
        // Stored in app settings, so googlePayAvailable reflects the last readiness report.
        appSettings.googlePayAvailability = isReady
    }

    fun gpayResultCallback(result: GooglePayLauncher.Result) {
        // Every result, whether completed, canceled or failed, is logged and ends the flow the
        // same way through callback; this dialog is not dismissed here.
        Firebase.crashlytics.log(result.toString())
        callback()
    }

    private suspend fun payStripeCardRequest(invoice: Invoice) {
        try {
            // The value carries the payment page url with its success and failure urls.
            val paymentMethodResponse = PayFromStripeCard.call(invoice).getOrThrow().value

            withContext(Dispatchers.Main) {
                showStripeCardPayment(paymentMethodResponse)
            }
        } catch (exception: Throwable) {
            // A failed request only removes the loader; no error is shown.
            withContext(Dispatchers.Main) { rootBone?.hideLoader() }
        }
    }

    private suspend fun showStripeCardPayment(paymentMethodResponse: PaymentMethodResponse) {
        rootBone?.hideLoader()

        // The web view's completion runs callback; this dialog is not dismissed, so it stays
        // presented beneath the web view.
        present(
            WamoCardPaymentWebViewBone(
                paymentMethodResponse.url,
                paymentMethodResponse.successUrl,
                paymentMethodResponse.failedUrl
            ) {
                callback()
            }
        )
    }

    private suspend fun payWithAccountSuccess() {
        rootBone?.hideLoader()
        // Both the dialog's action and its second handler end the same way: run callback, then
        // close this dialog.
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

    private suspend fun payWithAccountFailure(
        invoice: Invoice,
        e: Throwable,
        account: Account
    ) {
        rootBone?.hideLoader()
        // Checks the cause rather than the exception itself, so an insufficient-funds result is
        // recognised when it arrives wrapped; any other failure is reported and gets the generic
        // error dialog.
        if (e.cause is NotEnoughGoldException) {
            analyticsService.sendEvent(NotEnoughGoldEvent)
            val bone = NotEnoughMoneyBone(account, {
                // Corporate accounts get no top-up offer; the local selection is cleared instead.
                if (account.type == PaymentMethodType.Corporate) {
                    paymentMethod = null
                } else {
                    // The top-up covers exactly the shortfall against the undiscounted price: a
                    // price of 500 with a balance of 120 asks for 380.
                    val sumForReplenish = invoice.price.amount - account.balance.amount
                    analyticsService.sendEvent(PopupReplenishBtnClickEvent)
                    present(ReplenishAccountBone(sumForReplenish))
                    // The replenish bone is presented before this dialog closes.
                    dismiss()
                }
            })
            present(bone)
        } else {
            sendFailurePayEvent(invoice)
            present(AppDialogBone(AppDialogsDataHolder.ErrorDialog()))
        }
    }

    private suspend fun payWithAccountFinally() {
        // Lets the view refresh once the account payment has finished, whatever its outcome.
        notifyChange()
    }

    private suspend fun payWithStripeGooglePayRequest(invoice: Invoice) {
        // The intent's client secret goes to the Google Pay sheet the fragment registered.
        val intentKey = PayFromStripeGooglePay.call(invoice).getOrNull()?.value?.get("client_secret") ?: return
        withContext(Dispatchers.Main) { payWithStripeGooglePay(intentKey) }
    }

    private suspend fun payWithWamoCardRequest(invoice: Invoice) {
        // The Wamo card page answers with the same urls as the Stripe card page.
        val paymentMethodResponse = PayFromWamoCard.call(invoice).getOrNull()?.value ?: return
        // Reuses the Stripe card presentation, which hides the loader and opens the payment web
        // view.
        withContext(Dispatchers.Main) { showStripeCardPayment(paymentMethodResponse) }
    }
}
