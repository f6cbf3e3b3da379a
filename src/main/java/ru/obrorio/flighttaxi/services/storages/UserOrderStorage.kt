/*
 * Keeps the current user's order list in memory and reloads it from the network whenever
 * AuthService reports an authorization result. Each load runs GetUserOrderList and stores the
 * outcome in userOrders, which notifies every registered Listener. It then pushes the same list
 * into a StateFlow, so listeners are called before the flow value changes.
 */
package ru.obrorio.flighttaxi.services.storages

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.list
import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate
import ru.obrorio.flighttaxi.services.auth.AuthService
import ru.obrorio.flighttaxi.services.network.GetUserOrderList
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo

object UserOrderStorage : KodeinGlobalAware, AuthService.Listener {

    interface Listener {
        fun ordersWereChanged()
    }

    val multicastDelegate = MulticastDelegate<Listener>()

    private val authService: AuthService by instance()

    private val _userOrdersFlow: MutableStateFlow<List<OrderInfo>> = MutableStateFlow(emptyList())
    val userOrdersFlow: StateFlow<List<OrderInfo>> = _userOrdersFlow.asStateFlow()

    /**
     * The setter is private, so only loadUserOrderList changes it, and every assignment notifies
     * listeners, even one with an equal list.
     */
    var userOrders: List<OrderInfo> = emptyList()
        private set(value) {
            field = value
            multicastDelegate {
                it.ordersWereChanged()
            }
        }

    init {
        authService.multicast.addDelegate(this)
    }

    /**
     * Reloads on every callback, whether or not isSuccess is true.
     */
    override fun onAuthorized(isSuccess: Boolean) {
        GlobalScope.launch {
            loadUserOrderList()
        }
    }

    suspend fun loadUserOrderList() {
        val result = GetUserOrderList.list()
        // When getOrNull gives null, the stored list is cleared rather than kept.
        userOrders = result.getOrNull()?.value ?: listOf()
        _userOrdersFlow.value = userOrders
    }
}
