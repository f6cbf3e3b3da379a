/*
 * Caches the profile's card list and publishes each refresh both through cardsFlow and to
 * Storage.Listener delegates.
 */
package ru.obrorio.flighttaxi.services.storages

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.list
import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate
import ru.obrorio.flighttaxi.services.network.GetProfileCardList
import ru.obrorio.flighttaxi.services.network.models.res.Card

object CardStorage: Storage<Card> {
    override val listener = MulticastDelegate<Storage.Listener>()

    override var data: List<Card> = emptyList()
        private set(value) {
            field = value
            listener { it.storageWasUpdated() }
        }

    private val mutableCardsFlow = MutableStateFlow(emptyList<Card>())
    val cardsFlow = mutableCardsFlow.asStateFlow()

    override suspend fun refreshData() {
        val result = GetProfileCardList.list().getOrNull()

        val value = result?.value ?: emptyList()
        // The flow is updated before data, so listeners notified by the setter already find the
        // new list in cardsFlow; an equal list causes no flow emission, but listeners still fire.
        mutableCardsFlow.emit(value)

        data = value
    }
}
