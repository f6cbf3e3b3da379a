/*
 * Turns a payment SDK result code into follow-up work. Success refreshes the account and order
 * storages, may request notification permission and logs analytics; cancellation only logs;
 * failure shows an error dialog through the given bone and then logs. Which analytics event is
 * sent depends on the invoice type, and a null invoice stops each path at its null check. Services
 * come from the global Kodein container, and the storage refresh runs in this object's own
 * main-dispatcher scope.
 */
package ru.obrorio.flighttaxi.core.delegates.implementations

import android.Manifest
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware
import pro.sollarex.bones.Bone
import pro.sollarex.bones.extensions.present
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.delegates.interfaces.PaymentSdkResultHandler
import ru.obrorio.flighttaxi.core.dialogs.AppDialogBone
import ru.obrorio.flighttaxi.core.dialogs.AppDialogsDataHolder
import ru.obrorio.flighttaxi.core.permissions.IPermissionController
import ru.obrorio.flighttaxi.services.analytics.AnalyticsService
import ru.obrorio.flighttaxi.services.analytics.events.FailureFlightPayEvent
import ru.obrorio.flighttaxi.services.analytics.events.FailureOtherPayEvent
import ru.obrorio.flighttaxi.services.analytics.events.PaymentOtherCancelEvent
import ru.obrorio.flighttaxi.services.analytics.events.PaymentPrimaryCancelEvent
import ru.obrorio.flighttaxi.services.analytics.events.SuccessFlightPayEvent
import ru.obrorio.flighttaxi.services.analytics.events.SuccessOtherPayEvent
import ru.obrorio.flighttaxi.services.network.models.res.Invoice
import ru.obrorio.flighttaxi.services.network.models.res.InvoiceType
import ru.obrorio.flighttaxi.services.storages.AccountStorage
import ru.obrorio.flighttaxi.services.storages.UserOrderStorage

class BasePaymentSdkResultHandler : PaymentSdkResultHandler, KodeinGlobalAware, CoroutineScope by CoroutineScopeDelegate() {
    /**
     * Both services are resolved lazily from the global Kodein container on first access.
     */
    private val analyticsService by instance<AnalyticsService>()
    private val permissionController by instance<IPermissionController>()

    override fun handlePaymentSdkResult(resultCode: Int, invoice: Invoice?, bone: Bone) {
        // Коды результата платежного SDK: 0 - успех, 301 - отмена пользователем, 501 - ошибка
        when (resultCode) {
            0 -> handleSuccessResult(invoice)
            301 -> handleCanceledResult(invoice)
            501 -> handleFailedResult(invoice, bone)
        }
    }

    private fun updateStorages() {
        // Launched without waiting; inside one coroutine the account data refreshes first, then
        // the order list.
        launch {
            AccountStorage.refreshData()
            UserOrderStorage.loadUserOrderList()
        }
    }

    private fun handleCanceledResult(invoice: Invoice?) {
        // A cancellation without an invoice sends nothing.
        if(invoice == null) return

        // Fill invoices fall into the else branch here and log the other-cancel event, unlike on
        // failure and success, where Fill logs nothing.
        when(invoice.type) {
            InvoiceType.Primary -> {
                analyticsService.sendEvent(PaymentPrimaryCancelEvent(invoice.priceWithDiscount))
            }
            else -> {
                analyticsService.sendEvent(PaymentOtherCancelEvent(invoice.priceWithDiscount))
            }
        }
    }

    private fun handleFailedResult(invoice: Invoice?, bone: Bone) {
        // The error dialog is shown before the null check, so it appears even when no invoice came
        // back.
        bone.present(
            AppDialogBone(
                AppDialogsDataHolder.ErrorDialog()
            )
        )

        if(invoice == null) return

        when(invoice.type) {
            InvoiceType.Primary -> {
                analyticsService.sendEvent(FailureFlightPayEvent(invoice.priceWithDiscount))
            }
            InvoiceType.Fill -> { }
            else -> {
                analyticsService.sendEvent(FailureOtherPayEvent(invoice.priceWithDiscount))
            }
        }
    }

    private fun handleSuccessResult(invoice: Invoice?) {
        // Storages refresh on every success, even with no invoice, because this call precedes the
        // null check.
        updateStorages()

        if(invoice == null) return

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so the request is made only
        // there and only if it is not yet granted.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !permissionController.checkPermission(Manifest.permission.POST_NOTIFICATIONS)) {
            permissionController.requestNotificationPermission()
        }

        when(invoice.type) {
            InvoiceType.Primary -> {
                // The primary success event gets the whole invoice and a null second argument,
                // while the other events get only the discounted price.
                analyticsService.sendEvent(SuccessFlightPayEvent(invoice, null))
            }
            InvoiceType.Fill -> { }
            else -> {
                analyticsService.sendEvent(SuccessOtherPayEvent(invoice.priceWithDiscount))
            }
        }
    }
}
