/*
 * Drives the details screen for one order. The order sits in a data holder whose StateFlow the
 * fragment observes. It is refreshed from the network when the screen is adopted, when the payment
 * method dialog calls back, when the payment SDK reports a result, and after a cancel attempt. The
 * bone also presents child screens for terms, images, leg information and order changes. Most
 * click handlers near the end build a small action object around this bone and invoke it at once.
 * Listener registration in init is paired with removal in onOrphaned, which also cancels the
 * bone's coroutines.
 */
package ru.obrorio.flighttaxi.modules.purchase

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.sollarex.bones.extensions.present
import pro.sollarex.bones.extensions.show
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.operations.call
import pro.sollarex.shu.resource.operations.read

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.delegates.interfaces.PaymentSdkLauncher
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.modules.auth.AppNotificationController
import ru.obrorio.flighttaxi.modules.details.composeviews.GeneralInfoOnClickAction
import ru.obrorio.flighttaxi.modules.details.image.ImageViewerBone
import ru.obrorio.flighttaxi.modules.information.LegInformationBone
import ru.obrorio.flighttaxi.modules.information.OrderChangesBone
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.AdditionalInvoicePayBtnClick
import ru.obrorio.flighttaxi.services.analytics.events.CancelInvoiceBtnClick
import ru.obrorio.flighttaxi.services.analytics.events.FlightInvoicePayBtnClick
import ru.obrorio.flighttaxi.services.analytics.events.OpenOrderInfoScreen
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.messaging.MessagingService
import ru.obrorio.flighttaxi.services.network.DeclineOrder
import ru.obrorio.flighttaxi.services.network.DownloadRoute
import ru.obrorio.flighttaxi.services.network.RequestPaymentMethods
import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg
import ru.obrorio.flighttaxi.services.network.models.req.DeleteOrder
import ru.obrorio.flighttaxi.services.network.models.res.AircraftClassWithImages
import ru.obrorio.flighttaxi.services.network.models.res.AircraftTypeWithImages
import ru.obrorio.flighttaxi.services.network.models.res.AvailablePaymentMethod
import ru.obrorio.flighttaxi.services.network.models.res.Invoice
import ru.obrorio.flighttaxi.services.network.models.res.InvoiceType
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo
import ru.obrorio.flighttaxi.services.network.models.res.Price
import ru.obrorio.flighttaxi.services.storages.UserOrderStorage
import ru.obrorio.flighttaxi.terms.TermsBone

/**
 * Acts as its own coroutine scope through CoroutineScopeDelegate, so every launch below is tied to
 * the bone's lifetime and stopped in onOrphaned.
 */
class OrderInfoBone(order: OrderInfo) : ContextedPhalanx(), KodeinGlobalAware,
    CoroutineScope by CoroutineScopeDelegate(), PaymentSdkLauncher.Listener {

    /**
     * This same holder instance is passed to LegInformationBone and OrderChangesBone, so those
     * screens work on the order held here.
     */
    private val orderDataHolder = OrderDataHolder(order)
    private val paymentSdkLauncher: PaymentSdkLauncher by instance()
    private val whatsAppMessagingService: MessagingService by instance()

    override val seed: () -> OrderInfoFragment = { OrderInfoFragment() }

    val appSettings: AppSettingsService by instance()
    val orderFlow: StateFlow<OrderInfo> = orderDataHolder.orderInfoFlow
    /**
     * Backed by Compose state so the dialog recomposes on change. Outside code can only read it;
     * it changes only through showOrderCancelDialog and closeOrderCancelDialog.
     */
    var orderCancelDialogVisibility: Boolean by mutableStateOf(false)
        private set

    /**
     * Registration happens on construction, and removal happens only in onOrphaned.
     */
    init {
        paymentSdkLauncher.listener.addDelegate(this)
    }

    override fun onOrphaned() {
        super.onOrphaned()

        paymentSdkLauncher.listener.removeDelegate(this)
        // Cancels any pending order refresh, payment method request or other work started with
        // launch in this bone.
        coroutineContext.cancel()
    }

    override fun onAdopted() {
        super.onAdopted()

        // Each time the bone is adopted, the order is fetched again, so the screen shows current
        // data even if the order changed elsewhere.
        launch { updateOrder() }
    }

    fun openOrderConditions(orderConditions: List<String>?) {
        val title = context.getString(R.string.cmn_ordrconds_txt)

        present(TermsBone(title, orderConditions))
    }

    fun openCancellationPolicy(cancellationPolicy: List<String>?) {
        val title = context.getString(R.string.cmn_cnclpol_txt)

        present(TermsBone(title, cancellationPolicy))
    }

    fun openSupportChatWithMessage() {
        whatsAppMessagingService.sendMessage(orderDataHolder.orderInfo)
    }

    fun payInvoice(invoice: Invoice) {
        // Primary invoices send FlightInvoicePayBtnClick with the current order. Every other
        // invoice type sends AdditionalInvoicePayBtnClick.
        when (invoice.type) {
            InvoiceType.Primary -> {
                analyticsService.sendEvent(FlightInvoicePayBtnClick(orderFlow.value))
            }
            else -> {
                analyticsService.sendEvent(AdditionalInvoicePayBtnClick)
            }
        }

        launch {
            val paymentMethods = RequestPaymentMethods.call(invoice).getOrNull()

            // When the request yields no value, the list falls back to empty and the dialog is
            // still shown, just with no methods.
            val methods = paymentMethods?.value?.methods ?: emptyList()
            showPaymentMethodDialog(invoice, methods)
        }
    }

    fun showPaymentMethodDialog(invoice: Invoice, availablePaymentMethods: List<AvailablePaymentMethod>) {
        // The trailing lambda is the dialog's callback, and it refreshes the order when the dialog
        // invokes it.
        present(PaymentMethodDialogBone(invoice, availablePaymentMethods, orderDataHolder.orderInfo) {
            launch { updateOrder() }
        })
    }

    override fun onPaymentSdkResult() {
        launch { updateOrder() }
    }

    suspend fun updateOrder() {
        orderDataHolder.updateOrder()
    }

    suspend fun cancelOrder() {
        // Hides the confirmation dialog before the network call so it does not stay open while the
        // loader shows.
        closeOrderCancelDialog()
        analyticsService.sendEvent(CancelInvoiceBtnClick)
        declineOrder()
    }

    /**
     * Shows the loader, declines the order, then reloads the user's order list. Every path hides
     * the loader and refreshes this order afterwards.
     */
    private suspend fun declineOrder() {
        rootBone?.showLoader()

        // Both the decline and the list reload run inside one runCatching. A failure in either
        // one, including a reload failure after a successful decline, goes to onFailure and shows
        // the error notification.
        runCatching {
            DeclineOrder.call(DeleteOrder(orderDataHolder.orderInfo.id)).getOrThrow()
            UserOrderStorage.loadUserOrderList()
        }.onSuccess {
            rootBone?.hideLoader()
                updateOrder()
        }.onFailure {
            // If showing the error throws, the loader is hidden and the order refreshed before the
            // exception is rethrown, so the screen is not left behind a loader.
            try {
                AppNotificationController.showError()
            } catch (cause: Throwable) {
                rootBone?.hideLoader()
                updateOrder()
                throw cause
            }
            rootBone?.hideLoader()
            updateOrder()
        }
    }

    fun showImageViewerScreen(aircraftName: String, images: List<String>, index: Int) {
        present(ImageViewerBone(images, aircraftName, index))
    }

    /**
     * Fetches the route document link off the main thread and opens it in an external viewer
     * chosen by the user.
     */
    suspend fun showRoutePdf() {
        rootBone?.showLoader()

        val value = withContext(Dispatchers.IO) {
            val map = mapOf("id" to orderDataHolder.orderInfo.id)
            DownloadRoute.read(parameters = map).getOrNull()?.value
        } ?: run {
            rootBone?.hideLoader()
            return
        }

        // Builds the link by appending the current API access token as a token query parameter.
        val link = value.value + "?token=${appSettings.apiAccessToken}"

        val intent = Intent(Intent.ACTION_VIEW)

        // FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back stack. The chooser gets
        // FLAG_ACTIVITY_NEW_TASK, which Android requires when the starting context is not an
        // Activity.
        intent.setDataAndType(Uri.parse(link), "application/pdf")
            .apply { flags = Intent.FLAG_ACTIVITY_NO_HISTORY }
        val intentChooser = Intent.createChooser(intent, "Open File")
        intentChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)


        // The loader is hidden before startActivity. If no app can handle the PDF,
        // ActivityNotFoundException is caught and nothing else happens.
        rootBone?.hideLoader()
        try {
            context.startActivity(intentChooser)
        } catch (cause: ActivityNotFoundException) {
        }
    }

    fun showLegInformation(leg: ConfirmOrderLeg) {
        show(LegInformationBone(leg, orderDataHolder))
    }

    fun showOrderChangeScreen() {
        present(OrderChangesBone(orderDataHolder))
    }

    fun showOrderCancelDialog() {
        orderCancelDialogVisibility = true
    }

    fun closeOrderCancelDialog() {
        orderCancelDialogVisibility = false
    }

    /**
     * Each handler from here on creates a fresh action object with this bone and calls it right
     * away, so no state carries over between clicks.
     */
    fun backClick() = GoBackAction(this)()

    fun timerFinished() {
        // Runs UpdateOrderAction inside this bone's scope, so the refresh is cancelled if the bone
        // is orphaned first.
        launch { UpdateOrderAction(this@OrderInfoBone)() }
    }

    fun syncOrderChanges(order: OrderInfo) {
        // Presents the order change screen only if at least one leg reports changes. Otherwise,
        // including when there are no legs, it does nothing.
        if (order.legs.any { it.hasChanges }) showOrderChangeScreen()
    }

    fun terminatedClose() = OpenSupportChatAction(this)()

    fun invoicesClick(paidInvoices: List<Invoice>) = PaidInvoicesAction(this, paidInvoices)()

    fun invoiceClick(invoice: Invoice) = AdditionalInvoiceAction(this)(invoice)

    /**
     * Uses the scope passed in by the caller rather than this bone's own scope.
     */
    fun legsClick(coroutineScope: CoroutineScope) = DownloadBriefingAction(this, coroutineScope)()

    fun legClick(leg: ConfirmOrderLeg) = FlightLegClickHandler(this)(leg)

    fun aircraftTypeAction(name: String, images: List<String>, index: Int) = ImageViewerLauncher(this)(name, images, index)

    fun aircraftClassAction(name: String, images: List<String>, index: Int) = ImageViewerOpener(this)(name, images, index)

    fun aboutClassClick(aircraftType: AircraftTypeWithImages?, aircraftClass: AircraftClassWithImages) =
        OpenAircraftInfoAction(this, aircraftType, aircraftClass)()

    fun generalInfoChange(action: GeneralInfoOnClickAction, aircraftClass: AircraftClassWithImages?) =
        GeneralInfoAction(this, aircraftClass)(action)

    fun cancelOrderClick() = ShowCancelDialogAction(this)()

    fun payClick(invoice: Invoice) = PayInvoiceAction(this, invoice)()

    fun dismissCancelDialog() = CloseCancelDialogAction(this)()

    @Composable
    fun CancelDialogContent(coroutineScope: CoroutineScope) = CancelOrderDialogContent(this, coroutineScope)()

    fun sendOpenOrderInfoScreenAnalyticEvent() {
        // Takes the first Primary invoice. When none exists, Price.ZERO is sent as the discounted
        // price.
        val invoice = orderDataHolder.orderInfo.invoices.firstOrNull { it.type == InvoiceType.Primary }
        val priceWithDiscount = invoice?.priceWithDiscount ?: Price.ZERO
        analyticsService.sendEvent(OpenOrderInfoScreen(priceWithDiscount))
    }
}
