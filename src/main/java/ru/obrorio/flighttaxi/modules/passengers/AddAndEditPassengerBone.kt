/*
 * Drives a screen that creates, edits and deletes a passenger. It holds the chosen gender and the
 * documents to attach, runs network calls on background threads, and refreshes PersonStorage after
 * a successful write. It then switches to the main thread to hide the loader and show a success or
 * error dialog. The save methods run in the scope delegated from CoroutineScopeDelegate, which is
 * cancelled when the bone is orphaned. deletePerson and updateDocuments run in GlobalScope, so
 * that cancellation does not reach them.
 */
package ru.obrorio.flighttaxi.modules.passengers

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pro.sollarex.bones.Spine
import pro.sollarex.bones.extensions.goBack
import pro.sollarex.bones.extensions.present
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.operations.call
import pro.sollarex.shu.resource.operations.create
import pro.sollarex.shu.resource.operations.delete
import pro.sollarex.shu.resource.operations.list

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.RootBone
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.dialogs.AppDialogBone
import ru.obrorio.flighttaxi.core.dialogs.AppDialogsDataHolder
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.navigation.NavigationStackPresentable
import ru.obrorio.flighttaxi.services.network.AddDocumentToPerson
import ru.obrorio.flighttaxi.services.network.CreatePassenger
import ru.obrorio.flighttaxi.services.network.DeletePerson
import ru.obrorio.flighttaxi.services.network.GetPassengerDocuments
import ru.obrorio.flighttaxi.services.network.editPersonOperation
import ru.obrorio.flighttaxi.services.network.models.req.PersonDocumentReq
import ru.obrorio.flighttaxi.services.network.models.res.Name
import ru.obrorio.flighttaxi.services.network.models.res.Passport
import ru.obrorio.flighttaxi.services.network.models.res.Person
import ru.obrorio.flighttaxi.services.network.models.res.PersonGender
import ru.obrorio.flighttaxi.services.network.models.res.PersonType
import ru.obrorio.flighttaxi.services.storages.PersonStorage

/**
 * passenger is null when a new person is being added. personDocuments holds documents loaded for
 * an existing person, and docs collects documents entered on this screen.
 */
class AddAndEditPassengerBone(
    var passenger: Person? = null,
    var personDocuments: List<Passport>
) : ContextedPhalanx(), NavigationStackPresentable, CoroutineScope by CoroutineScopeDelegate() {

    override val seed: () -> AddAndEditPassengerFragment = { AddAndEditPassengerFragment() }
    override val fragmentTitle: String = getString(R.string.passengers)

    /**
     * createPassenger sends personDocuments plus docs, but updatePassenger sends only docs.
     * Entries already in personDocuments are therefore not re-attached on edit.
     */
    val docs : MutableList<Passport> = mutableListOf()

    /**
     * Starts from the passenger's gender, or Unknown for a new person. The private setter calls
     * notifyChange so the screen redraws. In this class, only the callback of showSexChooseDialog
     * assigns it.
     */
    var personSex: PersonGender = passenger?.gender ?: PersonGender.Unknown
        private set(value) {
            field = value
            notifyChange()

        }

    /**
     * The loader is shown on the main thread before the coroutine starts. Both the success path
     * and the catch path hide it again.
     */
    fun createPassenger(
        firstName: String,
        lastName: String,
        type: PersonType,
        dateOfBirth: Date
    ) {
        // The loader belongs to the nearest spine, used only when that spine is the root
        ((listOf(this@AddAndEditPassengerBone) + parents).firstOrNull { it is Spine } as? RootBone)?.showLoader()
        launch(Dispatchers.IO) {
            try {

                // getOrThrow turns a failed create into an exception, so control jumps to the
                // catch block before any document is sent. The returned id is needed because every
                // document request is keyed by the new person's id.
                val newPersonId = CreatePassenger.create(
                    Person(
                        Name(
                            firstName = firstName,
                            lastName = lastName
                        ), type = type, birthDate = dateOfBirth, gender = personSex, false
                    )
                ).getOrThrow().value.id

                (personDocuments + docs).forEach {

                    // Documents are attached one at a time, in list order, after the person
                    // exists.
                    AddDocumentToPerson.call(
                        PersonDocumentReq(
                            newPersonId, it.toDocumentDataHolder()
                        )
                    )
                }

                // Refreshing before the dialog means the stored list already holds the new
                // passenger when goBack leaves this screen.
                PersonStorage.refreshData()
                withContext(Dispatchers.Main) {
                    ((listOf(this@AddAndEditPassengerBone) + parents).firstOrNull { it is Spine } as? RootBone)?.hideLoader()
                    present(
                        AppDialogBone(AppDialogsDataHolder.SuccessSaveDataDialog()) {
                            // Navigation back happens only when the success dialog's callback
                            // runs, not right after saving.
                            goBack()
                        }
                    )
                }
            } catch (e: Throwable) {
                // Catches failures from create, document attachment or refresh alike. If a
                // document call fails after the create succeeded, the person stays created but the
                // error dialog is still shown.
                withContext(Dispatchers.Main) {
                    ((listOf(this@AddAndEditPassengerBone) + parents).firstOrNull { it is Spine } as? RootBone)?.hideLoader()
                    present(AppDialogBone(AppDialogsDataHolder.ErrorSaveDataDialog()))
                }
            }
        }
    }

    fun updatePassenger(
        id: String,
        firstName: String,
        lastName: String,
        type: PersonType,
        dateOfBirth: Date
    ) {
        ((listOf(this@AddAndEditPassengerBone) + parents).firstOrNull { it is Spine } as? RootBone)?.showLoader()
        // Built on the caller's thread with the existing id and the personSex value current at the
        // time of the call.
        val newPerson = Person(
            id,
            Name(
                firstName = firstName,
                lastName = lastName
            ), type = type,
            birthDate = dateOfBirth, gender = personSex, false
        )
        launch(Dispatchers.IO) {
            try {

                val p = editPersonOperation(newPerson).run().getOrThrow()

                // Replaces passenger with the server's returned version. This assignment happens
                // on the IO thread.
                passenger = p.value

                docs.forEach {

                    AddDocumentToPerson.call(
                        PersonDocumentReq(
                            p.value.id, it.toDocumentDataHolder()
                        )
                    )
                }

                PersonStorage.refreshData()
                withContext(Dispatchers.Main) {
                    ((listOf(this@AddAndEditPassengerBone) + parents).firstOrNull { it is Spine } as? RootBone)?.hideLoader()
                    present(
                        AppDialogBone(AppDialogsDataHolder.SuccessSaveDataDialog()) {
                            goBack()
                        }
                    )
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    ((listOf(this@AddAndEditPassengerBone) + parents).firstOrNull { it is Spine } as? RootBone)?.hideLoader()
                    present(AppDialogBone(AppDialogsDataHolder.ErrorSaveDataDialog()))
                }
            }
        }
    }

    fun deletePerson(passengerId: String) {
        GlobalScope.launch {
            try {
                // The person id goes into the resource id as a query string. A failed result
                // throws and leads to the error dialog.
                DeletePerson.delete(
                    resourceId = "?person_id=$passengerId"
                ).getOrThrow()
                PersonStorage.refreshData()
                withContext(Dispatchers.Main) {
                    // Unlike the save flows, a successful delete returns immediately without a
                    // success dialog or loader.
                    goBack()
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    present(AppDialogBone(AppDialogsDataHolder.ErrorSaveDataDialog()))
                }
            }
        }
    }

    fun updateDocuments(){
        GlobalScope.launch {
            // With no passenger, person_id is sent as an empty string. Any failed result becomes
            // an empty list without an error dialog.
            personDocuments = GetPassengerDocuments.list(
                mapOf("person_id" to passenger?.id.orEmpty())
            ).getOrNull()?.value ?: listOf()
            withContext(Dispatchers.Main) {
                notifyChange()
            }
        }
    }

    fun showSexChooseDialog(){
        // The choice is assigned through the private setter, which triggers notifyChange.
        present(ChoosePassengerSexBone {
            personSex = it
        })
    }

    override fun onOrphaned() {
        super.onOrphaned()
        // Stops coroutines started with launch on this bone, so a running save does not present
        // dialogs after detachment. GlobalScope work keeps running.
        coroutineContext.cancel()
    }

}
