/*
 * Holds the current AppState and updates it by running each dispatched action through every
 * reducer in list order, each reducer getting the previous one's output. The result goes to the
 * state flow first and then to the subscribed listeners, synchronously on the dispatching thread.
 */
package ru.obrorio.flighttaxi.core.redux

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AppStore(initState: AppState, reducers: List<Reducer>) : Store {

    private val reducers = reducers
    private var currentState = initState
    private val mutableStateFlow = MutableStateFlow(initState)
    private var listeners: List<StateChangeListener> = listOf()

    override val state: AppState
        get() = currentState

    override val stateFlow: StateFlow<AppState>
        get() = mutableStateFlow

    private fun applyReducers(action: Action): AppState {
        var newState = currentState
        for (reducer in this.reducers) {
            newState = reducer.reduce(newState, action)
        }
        return newState
    }

    override fun dispatch(action: Action) {
        val newState = applyReducers(action)
        // StateFlow skips a value equal to the current one, so with data-class equality its
        // collectors miss an unchanged state while listeners are still called.
        mutableStateFlow.value = newState
        currentState = newState
        for (listener in listeners) {
            listener.onUpdate(newState)
        }
    }

    override fun subscribe(listener: StateChangeListener) {
        // A new list replaces the old one, so subscribing from inside a listener does not change
        // the list that dispatch is iterating.
        listeners = buildList {
            addAll(listeners)
            add(listener)
        }
    }

    override fun unsubscribe(listener: StateChangeListener) {
        listeners = buildList {
            addAll(listeners)
            // remove drops only the first matching entry, and an unknown listener leaves the list
            // as it was.
            remove(listener)
        }
    }
}
