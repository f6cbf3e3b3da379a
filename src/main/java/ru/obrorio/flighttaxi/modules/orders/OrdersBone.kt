/*
 * Holds the orders screen's logic: it builds OrdersFragment, keeps the selected tab as Compose
 * state, and runs its coroutines on a context taken from a delegate. Each time it becomes active,
 * it asks for the notification permission if a current user exists. If no user exists yet, it
 * watches the profile flow, and once a non-null profile arrives it hands that request to the root
 * bone as a pending action. Opening an order's details runs the aircraft storage check before
 * showing OrderInfoBone.
 */
package ru.obrorio.flighttaxi.modules.orders

import android.os.Build

import androidx.compose.runtime.mutableStateOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.sollarex.bones.extensions.show

import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.core.permissions.IPermissionController
import ru.obrorio.flighttaxi.modules.purchase.OrderInfoBone
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo
import ru.obrorio.flighttaxi.services.profile.UserService

class OrdersBone : ContextedPhalanx(), KodeinGlobalAware, CoroutineScope {
    private val delegate = CoroutineScopeDelegate()

    override val coroutineContext: CoroutineContext
        get() = delegate.coroutineContext

    val userService by instance<UserService>()
    val permissionController by instance<IPermissionController>()

    override val seed: () -> OrdersFragment = { OrdersFragment() }

    /**
     * Starts at tab 0, and being Compose state lets the UI recompose when the tab changes.
     */
    var activeTabIndex = mutableStateOf(0)

    override var isActive: Boolean
        get() = super.isActive
        set(value) {
            super.isActive = value
            // When the bone becomes inactive, only the base flag changes.
            if (!isActive) return
            if (userService.currentUser != null)
                requestNotificationPermissionIfNeeded()
            else
                observeUser()
        }

    // Once a user profile appears, the permission request is deferred to the root bone
    private fun observeUser() {
        userService
            .profileFlow
            .onEach { profile ->
                if (profile != null)
                    rootBone?.pendingAction = { requestNotificationPermissionIfNeeded() }
            }
            .launchIn(this)
    }

    private fun requestNotificationPermissionIfNeeded() {
        // The notification runtime permission exists only from API 33, so older devices return
        // here without asking.
        if (Build.VERSION.SDK_INT < 33) return
        if (permissionController.checkPermission(IPermissionController.notificationPermission)) return
        permissionController.requestNotificationPermission()
    }

    fun openOrderInfoScreen(order: OrderInfo) {
        // Runs in this bone's own scope, so the check and the show both run on the delegate's
        // context.
        launch {
            actionWithCheckAircraftsStorages {
                show(OrderInfoBone(order))
            }
        }
    }
}
