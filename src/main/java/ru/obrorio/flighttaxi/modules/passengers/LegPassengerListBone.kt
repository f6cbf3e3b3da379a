/*
 * Backs a bottom sheet that lists the passengers of one order leg, holding that leg as Compose
 * state and owning a nested navigation controller for the sheet's inner screens. Two nullable
 * passenger states each mark which confirmation dialog is open and for whom. Deleting a passenger
 * goes through the network, then either closes the sheet or reloads the order and pops one inner
 * screen, calling the callback in both cases. Adding a passenger to the profile creates a
 * secondary person, attaches the passport, refreshes stored persons and reports the outcome. All
 * coroutines run in the context supplied by CoroutineScopeDelegate.
 */
package ru.obrorio.flighttaxi.modules.passengers

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pro.sollarex.bones.extensions.goBack
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.operations.create
import pro.sollarex.shu.resource.operations.call
import pro.sollarex.shu.resource.operations.read
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.modules.auth.AppNotificationController
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.passengers.passengerdetail.PassengerScreenAddToProfileSuccessNotificationEvent
import ru.obrorio.flighttaxi.services.network.AddDocumentToPerson
import ru.obrorio.flighttaxi.services.network.CreatePassenger
import ru.obrorio.flighttaxi.services.network.GetOrderInfo
import ru.obrorio.flighttaxi.services.network.removePassengerOperation
import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg
import ru.obrorio.flighttaxi.services.network.models.req.LegStatus
import ru.obrorio.flighttaxi.services.network.models.req.PersonDocumentReq
import ru.obrorio.flighttaxi.services.network.models.res.Passenger
import ru.obrorio.flighttaxi.services.network.models.res.Passport
import ru.obrorio.flighttaxi.services.network.models.res.Person
import ru.obrorio.flighttaxi.services.network.models.res.PersonType
import ru.obrorio.flighttaxi.services.storages.PersonStorage

/**
 * The callback is invoked after every delete attempt that passes the status check, so the caller
 * can react to the changed leg.
 */
class LegPassengerListBone(
    private val leg: ConfirmOrderLeg,
    val orderId: String,
    val callback: suspend () -> Unit
) : ContextedPhalanx(), CoroutineScope {
    override val seed = { LegPassengerListBottomSheetFragment() }

    private val scopeDelegate = CoroutineScopeDelegate()
    /**
     * Reassigned on each addPassengerToProfile call; an earlier job is replaced, not cancelled.
     */
    var addPassengerToProfileJob: Job? = null
        private set

    var legPassengerListState by mutableStateOf(leg)
        private set

    val navController = NavHostController(context).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
    }

    /**
     * A non-null value means the add-to-profile dialog is open for that passenger.
     */
    var dialogVisibilityState by mutableStateOf<Passenger?>(null)
        private set

    /**
     * A non-null value means the delete confirmation is open for that passenger.
     */
    var deletePassengerDialogVisibilityState by mutableStateOf<Passenger?>(null)
        private set

    fun deletePassengerFromLeg(personId: String) {
        // The status comes from the constructor leg, not from refreshed state.
        if (!canDeletePassenger) return

        launch {
            rootBone?.showLoader()
            // The result is discarded, so a failed removal still runs the branches below. The size
            // check uses the list from before any refresh, so 1 means the removed passenger was
            // the only one.
            removePassengerOperation(legPassengerListState.id, personId).run().getOrNull()

            // Removing the last passenger leaves nothing to show, so the screen is closed
            if (legPassengerListState.passengers.size == 1) {
                rootBone?.hideLoader()
                callback()
                goBack()
            } else {
                // Reloading before popping lets the list screen underneath show the updated
                // passengers.
                updateLegInformation()
                navController.popBackStack()
                rootBone?.hideLoader()
                callback()
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scopeDelegate.coroutineContext

    private suspend fun updateLegInformation() {
        (GetOrderInfo.read(parameters = mapOf("id" to orderId)).getOrNull())?.value?.let {
            // The leg is matched by id in the reloaded order; if the read yields nothing, the old
            // state is kept.
            legPassengerListState = it.legs.first { item -> item.id == legPassengerListState.id }
        }
    }

    fun popUp() {
        navController.popBackStack()
    }

    val canDeletePassenger get() = leg.status == LegStatus.Active

    fun showAddPassengerToProfileDialog(passenger: Passenger) {
        dialogVisibilityState = passenger
    }

    fun hideAddPassengerToProfileDialog() {
        dialogVisibilityState = null
    }

    fun showDeletePassengerDialog(passenger: Passenger) {
        deletePassengerDialogVisibilityState = passenger
    }

    fun hideDeletePassengerDialog() {
        deletePassengerDialogVisibilityState = null
    }

    fun addPassengerToProfile(person: Person, document: Passport) {
        addPassengerToProfileJob = launch {
            // The inner screen is popped before any network work starts.
            navController.popBackStack()
            try {
                // The id of the newly created person feeds the document request; getOrThrow sends
                // any failed step to the catch block.
                CreatePassenger
                    .create(person.changePersonType(PersonType.Secondary)).getOrThrow().value.id
                    .let {
                        AddDocumentToPerson.call(PersonDocumentReq(it, document.toDocumentDataHolder())).getOrThrow().value
                    }
                PersonStorage.refreshData()
                analyticsService.sendEvent(PassengerScreenAddToProfileSuccessNotificationEvent())
                AppNotificationController.showSuccessInfo(
                    context.getString(R.string.paxesscr_mypaxesbtmsht_savedtoprfl_notif)
                )
            } catch (e: Throwable) {
                // One generic message covers failures in creation, document attach and storage
                // refresh alike.
                AppNotificationController.showError(context.getString(R.string.cmn_smthwentwrong_alert))
            } finally {
                // Clears the dialog on both success and failure.
                hideAddPassengerToProfileDialog()
            }
        }
    }
}
