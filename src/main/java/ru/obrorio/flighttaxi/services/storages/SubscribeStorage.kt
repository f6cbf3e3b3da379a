/*
 * Holds the subscription channel list, which changes only through a call to refreshData.
 */
package ru.obrorio.flighttaxi.services.storages

import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.list

import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate
import ru.obrorio.flighttaxi.services.network.SubscriptionChannelList
import ru.obrorio.flighttaxi.services.network.models.res.Subscription

object SubscribeStorage: Storage<Subscription> {
    override val listener: MulticastDelegate<Storage.Listener> = MulticastDelegate()
    override var data: List<Subscription> = emptyList()
        private set

    override suspend fun refreshData() {
        // A failed request or null value leaves an empty list, not the previous subscriptions.
        data = SubscriptionChannelList.list().getOrNull()?.value ?: listOf()
    }
}
