/*
 * Maps the current AppState and an Action to the next AppState.
 */
package ru.obrorio.flighttaxi.core.redux

interface Reducer {
    fun reduce(state: AppState, action: Action): AppState
}
