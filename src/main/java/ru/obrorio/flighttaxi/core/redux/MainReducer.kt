/*
 * Reduces app-wide flags: each nested action class sets one AppState field on a copied state, and
 * any other action returns the state unchanged.
 */
package ru.obrorio.flighttaxi.core.redux

import ru.obrorio.flighttaxi.modules.appblocking.BlockAppReason
import ru.obrorio.flighttaxi.modules.pincodeauth.errors.AppNotification

class MainReducer : Reducer {

    override fun reduce(state: AppState, action: Action): AppState {
        return when (action) {
            is NetworkStateError -> state.copy(isNetworkError = action.isNetworkAvailable)
            is Loading -> state.copy(isLoading = action.isLoading)
            is AppStateError -> state.copy(appNotification = action.notificationType)
            is BlockAppToUpdate -> state.copy(appIsBlocked = BlockAppReason.NeedUpdate)
            is BlockAppInThisRegion -> state.copy(appIsBlocked = BlockAppReason.UnavailableUse)
            else -> state
        }
    }

    /**
     * A new notification replaces the stored one outright.
     */
    class AppStateError(val notificationType: AppNotification) : Action

    class NetworkStateError(val isNetworkAvailable: Boolean) : Action

    class Loading(val isLoading: Boolean) : Action

    /**
     * This action and BlockAppInThisRegion carry no data, so the blocking reason is fixed by which
     * class is dispatched.
     */
    class BlockAppToUpdate : Action

    class BlockAppInThisRegion : Action
}
