/*
 * Backs the payment-information profile screen and exposes the selected tab and the add-card
 * button visibility as Compose state. On creation it creates a fill invoice with amount 99 and
 * shows the add-card button only if that invoice offers the custom-card method. Adding a card gets
 * verification credentials, has them signed and passes the signed info to the payment SDK
 * launcher. Both SDK results and card deletions end by reloading CardStorage. The launcher
 * listener is registered in init and removed in onOrphaned.
 */
package ru.obrorio.flighttaxi.modules.profile

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.weldaza.sdk.ECMPPaymentInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.kodein.di.generic.instance

import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.call
import pro.sollarex.shu.resource.operations.delete

import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.delegates.interfaces.PaymentSdkLauncher
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.modules.profile.paymentinformation.TabSelectedDelegate
import ru.obrorio.flighttaxi.modules.profile.paymentinformation.profilecards.ProfileCardsDelegate
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.services.network.CreateFillInvoice
import ru.obrorio.flighttaxi.services.network.DeleteCard
import ru.obrorio.flighttaxi.services.network.EmptyRequest
import ru.obrorio.flighttaxi.services.network.PaymentSignIn
import ru.obrorio.flighttaxi.services.network.PaymentSignInMethod
import ru.obrorio.flighttaxi.services.network.RequestPaymentMethods
import ru.obrorio.flighttaxi.services.network.VerifyCard
import ru.obrorio.flighttaxi.services.network.models.req.CreateInvoiceRequest
import ru.obrorio.flighttaxi.services.network.models.res.AvailablePaymentMethod
import ru.obrorio.flighttaxi.services.repositories.swift.SwiftTemplateRepository
import ru.obrorio.flighttaxi.services.storages.AccountStorage
import ru.obrorio.flighttaxi.services.storages.CardStorage
import ru.obrorio.flighttaxi.ui.customviews.CardDeleteContext

class PaymentInformationBone :
    ContextedPhalanx(),
    CardDeleteContext,
    CoroutineScope by CoroutineScopeDelegate(),
    ProfileCardsDelegate,
    TabSelectedDelegate,
    PaymentSdkLauncher.Listener {
    override val seed: () -> PaymentInformationFragment = { PaymentInformationFragment() }

    val swiftRepository by instance<SwiftTemplateRepository>()

    /**
     * Starts on tab 0; changeTab is the only writer, and callers see only the read-only State on
     * the next line.
     */
    private val mutableSelectedTabIndex = mutableStateOf(0)
    override val selectedTabIndex: State<Int> = mutableSelectedTabIndex

    // region delegate
    private val paymentSdkLauncher: PaymentSdkLauncher by instance()

    /**
     * Stays false until checkAddCardPossibility finishes, and stays false if the probe fails.
     */
    override var addCardButtonVisibilityState by mutableStateOf(false)
        private set

    init {
        // Paired with removeDelegate in onOrphaned; without that, a detached bone would keep
        // receiving SDK results.
        paymentSdkLauncher.listener.addDelegate(this)
        launch {
            checkAddCardPossibility()
        }
    }

    private suspend fun checkAddCardPossibility() {
        val accountId = AccountStorage.data.first().id
        val invReq = CreateInvoiceRequest(
            accountId = accountId,
            amount = 99,
        )

        val invoice =
            call(CreateFillInvoice, invReq)
                .getOrNull()
                ?.value

        // When invoice creation fails, the state is left untouched. When the methods call fails,
        // the null chain compared with == true yields false.
        if (invoice != null) {
            addCardButtonVisibilityState =
                call(RequestPaymentMethods, invoice)
                    .getOrNull()
                    ?.value
                    ?.methods
                    ?.contains(AvailablePaymentMethod.customCard) == true
        }
    }

    override fun onOrphaned() {
        paymentSdkLauncher.listener.removeDelegate(this)
    }

    /**
     * Shows the loader before the two network calls and hides it after. If paramsForSignature is
     * null, the !! throws and the loader is still hidden.
     */
    private suspend fun getPaymentInfo(): ECMPPaymentInfo {
        rootBone?.showLoader()
        try {
            // When VerifyCard fails, creds and paymentInfo become null, so the !! below throws a
            // NullPointerException that addNewCard catches.
            val creds = call(VerifyCard, EmptyRequest()).getOrNull()?.value
            val paymentInfo = creds?.generatePaymentInfo()
            val signature =
                call(
                    PaymentSignIn,
                    PaymentSignInMethod(signature = paymentInfo?.paramsForSignature!!),
                ).getOrNull()?.value
            // The signature may be null if PaymentSignIn fails; the info is still returned with it
            // unset.
            paymentInfo.signature = signature
            return paymentInfo
        } finally {
            rootBone?.hideLoader()
        }
    }

    override suspend fun addNewCard() {
        val paymentInfo = try {
            getPaymentInfo()
        } catch (e: NullPointerException) {
            return
        }
        paymentSdkLauncher.launchPaymentSdk(
            paymentInfo = paymentInfo,
            initiator = null,
        )
    }

    override fun deleteCard(id: String) {
        launch {
            // The card id is passed as a query string. The refresh runs after the delete call
            // returns, in the same coroutine.
            DeleteCard.delete("?card_id=$id")
            CardStorage.refreshData()
        }
    }

    override fun changeTab(tabIndex: Int) {
        mutableSelectedTabIndex.value = tabIndex
    }

    /**
     * No outcome is passed in, so the card list is reloaded after every SDK return, whether or not
     * a card was added.
     */
    override fun onPaymentSdkResult() {
        launch {
            CardStorage.refreshData()
        }
    }

    // endregion
}
