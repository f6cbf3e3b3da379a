/*
 * Backs the add-document screen: it holds the passport being edited, its issuing country and a
 * callback that receives the result. saveAndGoBack passes the local dto to the callback and goes
 * back with no network call. updateAndGoBack sends the dto through editPassportOperation. On
 * success it shows a dialog, passes the passport the server returned to the callback and goes
 * back; on failure it shows an error dialog.
 */
package ru.obrorio.flighttaxi.ui.customviews.passangers.documents

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.sollarex.bones.extensions.goBack
import pro.sollarex.bones.extensions.present
import pro.sollarex.shu.getOrThrow
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.dialogs.AppDialogBone
import ru.obrorio.flighttaxi.core.dialogs.AppDialogsDataHolder
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.navigation.NavigationStackPresentable
import ru.obrorio.flighttaxi.services.network.editPassportOperation
import ru.obrorio.flighttaxi.services.network.models.res.Country
import ru.obrorio.flighttaxi.services.network.models.res.DocumentType
import ru.obrorio.flighttaxi.services.network.models.res.Passport
import ru.obrorio.flighttaxi.services.storages.CountryStorage

class AddDocumentBone(
    val document: Passport? = null,
    var documentType: DocumentType,
    val callback: ((Passport) -> Unit)
) : ContextedPhalanx(), NavigationStackPresentable, CoroutineScope by CoroutineScopeDelegate() {

    override val seed: () -> AddDocumentFragment = { AddDocumentFragment() }
    override val fragmentTitle = getString(R.string.add_document)

    /**
     * Matches the document's countryIso against iso3; it stays null when there is no document or
     * no matching country.
     */
    var countryOfIssue: Country? = CountryStorage.data.firstOrNull { it.iso3 == document?.countryIso }
    var dto: Passport? = document

    fun saveAndGoBack() {
        // When dto is null this returns early, so neither the callback nor navigation runs.
        val dto = (dto ?: return)
        callback.invoke(dto)
        goBack()
    }

    fun updateAndGoBack() {
        launch {
            val dto = dto ?: return@launch
            try {
                val operation = editPassportOperation(dto)
                val value = operation
                    .run()
                    .getOrThrow()
                    .value

                // The dialog, the callback and navigation run on the main thread.
                withContext(Dispatchers.Main) {
                    present(AppDialogBone(AppDialogsDataHolder.SuccessSaveDataDialog()))
                    callback.invoke(value)
                    goBack()
                }
            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    present(AppDialogBone(AppDialogsDataHolder.ErrorSaveDataDialog()))
                }
            }
        }
    }
}
