/*
 * Declares the user contract: a flow of the possibly absent profile, lists of orders and
 * passengers, the current user, listeners registered through a multicast delegate, and a
 * suspending refresh.
 */
package ru.obrorio.flighttaxi.services.profile

import kotlinx.coroutines.flow.Flow

import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo
import ru.obrorio.flighttaxi.services.network.models.res.Person
import ru.obrorio.flighttaxi.services.network.models.res.Profile

interface UserService {
    val profileFlow: Flow<Profile?>

    val usersOrder: List<OrderInfo>
    val userPassenger: List<Person>
    val currentUser: Profile?
    val multicast: MulticastDelegate<UserServiceImpl.Listener>
    suspend fun refreshUser()
}
