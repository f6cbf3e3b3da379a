/*
 * Redux-style store contract: requests go in as Actions through dispatch; AppState is read
 * directly, pushed to listeners, or collected from stateFlow.
 */
package ru.obrorio.flighttaxi.core.redux

import kotlinx.coroutines.flow.Flow

interface Store {
    val state: AppState
    fun subscribe(listener: StateChangeListener)
    fun unsubscribe(listener: StateChangeListener)
    fun dispatch(action: Action)
    val stateFlow: Flow<AppState>
}
