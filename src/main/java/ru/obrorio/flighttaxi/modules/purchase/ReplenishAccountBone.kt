/*
 * Runs the account top-up screen. It checks the amount typed into its fragment against fixed
 * limits, then creates a fill invoice and fetches payment methods on a background coroutine.
 * Results and errors are shown as dialogs on the main dispatcher. This object owns its coroutine
 * scope and cancels it when orphaned, which stops pending requests.
 */
package ru.obrorio.flighttaxi.modules.purchase

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.conf.KodeinGlobalAware

import pro.sollarex.bones.extensions.dismiss
import pro.sollarex.bones.extensions.present
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.operations.call

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.dialogs.AppDialogBone
import ru.obrorio.flighttaxi.core.dialogs.AppDialogsDataHolder
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.navigation.NavigationStackPresentable
import ru.obrorio.flighttaxi.services.analytics.events.ClickReplenishBtnEvent
import ru.obrorio.flighttaxi.services.analytics.events.OpenReplenishScreenEvent
import ru.obrorio.flighttaxi.services.network.CreateFillInvoice
import ru.obrorio.flighttaxi.services.network.RequestPaymentMethods
import ru.obrorio.flighttaxi.services.network.models.req.CreateInvoiceRequest
import ru.obrorio.flighttaxi.services.storages.AccountStorage
import ru.obrorio.flighttaxi.ui.customviews.PaymentMethodType

class ReplenishAccountBone(val presetPrice: Int? = null) : ContextedPhalanx(),
		NavigationStackPresentable, ReplenishAccount,
		KodeinGlobalAware, CoroutineScope {

	/**
	 * These are inclusive bounds for startReplenish: 10 and 300000 pass, while 9 and 300001 show
	 * the limit dialog.
	 */
	val maxReplenishAmount = 300000
	val minReplenishAmount = 10
	val changeAmountFieldDelay = 2000L

	override val seed = { ReplenishAccountFragment() }
	override val fragmentTitle = getString(R.string.replenish_balance)
    /**
     * Network calls run on the Default dispatcher, and the dedicated Job lets onOrphaned cancel
     * every launched request at once.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + Job()

	override fun startReplenish() {
		// If the sibling is missing or is not the expected fragment, the amount is 0, which is
		// below the minimum and shows the limit dialog.
		val amount = (sibling as? ReplenishAccountFragment)?.amount ?: 0

		if (amount < minReplenishAmount || amount > maxReplenishAmount) {
			present(AppDialogBone(AppDialogsDataHolder.ReplenishLimitErrorDialog()))
			return
		}

		analyticsService.sendEvent(
            ClickReplenishBtnEvent(
                ammount = amount.toString()
            )
		)

		launch {
			try {
				// Top-ups always go to the personal account; nothing to do without one
				val account = AccountStorage.data.firstOrNull { it.type == PaymentMethodType.Personal } ?: return@launch

				val invoice = call(CreateFillInvoice, CreateInvoiceRequest(account.id, amount)).getOrThrow().value
				// A failed payment-method lookup is not fatal, because the dialog still opens with
				// an empty list. A failed invoice instead throws into the catch.
				val methods = call(RequestPaymentMethods, invoice).getOrNull()?.value?.methods ?: emptyList()

				// The callback passed here dismisses this screen when the payment dialog invokes
				// it.
				withContext(Dispatchers.Main) { present(PaymentMethodDialogBone(invoice, methods) { dismiss() }) }


            } catch (e: Throwable) {
				withContext(Dispatchers.Main) { present(AppDialogBone(AppDialogsDataHolder.ErrorDialog())) }
			}
		}
	}

    fun sendOpenReplenishScreenEvent() {
        analyticsService.sendEvent(OpenReplenishScreenEvent)
    }

    override fun onOrphaned() {
        coroutineContext.cancel()
    }
}
