/*
 * Backs the passenger list screen: it seeds PassengerListFragment, opens the add/edit screen and
 * deletes people over the network. Deletion runs in a coroutine from the delegated scope. On
 * success, storage is refreshed before the view is notified on the main dispatcher, and then a
 * dialog is shown.
 */
package ru.obrorio.flighttaxi.modules.passengers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.sollarex.bones.extensions.present
import pro.sollarex.bones.extensions.show
import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.operations.delete
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.dialogs.AppDialogBone
import ru.obrorio.flighttaxi.core.dialogs.AppDialogsDataHolder
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.navigation.NavigationStackPresentable
import ru.obrorio.flighttaxi.services.network.DeletePerson
import ru.obrorio.flighttaxi.services.network.models.res.Passport
import ru.obrorio.flighttaxi.services.network.models.res.Person
import ru.obrorio.flighttaxi.services.storages.PersonStorage

class PassengerListBone(val passengers: List<Person>) : ContextedPhalanx(),
	NavigationStackPresentable,
	CoroutineScope by CoroutineScopeDelegate() {
 	
	override val seed = { PassengerListFragment() }
 	
	override val fragmentTitle: String = getString(R.string.passengers)
	
	fun showAddAndEditPassengerScreen(passenger: Person?, documents: List<Passport>) = show(AddAndEditPassengerBone(passenger, documents))
	
	fun deletePerson(it: Person) { launch {
		// Any failure during deletion, refresh or UI update shows the save-error dialog
		runCatching {
			// getOrThrow turns a failed response into an exception, so the enclosing runCatching
			// reaches onFailure.
			DeletePerson.delete("?person_id=${it.id}").getOrThrow()
			// The refresh comes before notifyChange so that the list reads updated PersonStorage
			// data.
			PersonStorage.refreshData()

			withContext(Dispatchers.Main) {
				notifyChange()
				// Shown only after a successful delete and refresh.
				present(AppDialogBone(AppDialogsDataHolder.AccessDialog(null)))
			}
		}.onFailure { present(AppDialogBone(AppDialogsDataHolder.ErrorSaveDataDialog())) }
	}}
	
}
