/*
 * Callback that receives a full AppState; attached and detached through Store.subscribe and
 * unsubscribe.
 */
package ru.obrorio.flighttaxi.core.redux

interface StateChangeListener {
    fun onUpdate(state: AppState)
}
