/*
 * Keeps the profile's passenger list both as a readable property and in a state flow. refreshData
 * loads the list from the network, emits it, then stores it in data. A failed request sets both to
 * an empty list.
 */
package ru.obrorio.flighttaxi.services.storages

import kotlinx.coroutines.flow.MutableStateFlow
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.list
import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate
import ru.obrorio.flighttaxi.services.network.GetProfilePassengerList
import ru.obrorio.flighttaxi.services.network.models.res.Person

object PersonStorage : Storage<Person> {

    /**
     * Starts empty. Only refreshData replaces it, since the setter is private.
     */
    override var data: List<Person> = listOf()
        private set

    private val _mutablePassengerFlow = MutableStateFlow<List<Person>>(listOf())

    val passengerFlow = _mutablePassengerFlow as MutableStateFlow<List<Person?>>

    override suspend fun refreshData() {
        val persons = GetProfilePassengerList.list().getOrNull()?.value.orEmpty()
        _mutablePassengerFlow.emit(persons)
        data = persons
    }

    override val listener = MulticastDelegate<Storage.Listener>()
}
