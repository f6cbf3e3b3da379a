/*
 * Holds the account list as a singleton and publishes each refresh both through a state flow and
 * by notifying registered storage listeners.
 */
package ru.obrorio.flighttaxi.services.storages

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.list
import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate
import ru.obrorio.flighttaxi.services.network.GetAccounts
import ru.obrorio.flighttaxi.services.network.models.res.Account

/*
Хранилище аккаунтов
*/
object AccountStorage : Storage<Account> {
	override val listener = MulticastDelegate<Storage.Listener>()
	override var data: List<Account> = listOf()
		/**
		 * Every assignment calls storageWasUpdated on each listener, even when the new list equals
		 * the old one.
		 */
		private set(value) {
			field = value
			listener.invoke { it.storageWasUpdated() }
		}

	private val _accountsFlow = MutableStateFlow<List<Account>>(emptyList())
	val accountFlow = _accountsFlow.asStateFlow()

	override suspend fun refreshData() {
		// A failed request becomes an empty list, which replaces any accounts held before.
		val accounts = GetAccounts.list().getOrNull()?.value ?: emptyList()
		_accountsFlow.emit(accounts)
		// listeners are notified on the main thread
		withContext(Dispatchers.Main) { data = accounts }
	}
}
