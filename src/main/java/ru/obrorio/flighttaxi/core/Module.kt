/*
 * Lifecycle hooks a registered module may override; every hook defaults to doing nothing.
 */
package ru.obrorio.flighttaxi.core

interface Module {
    fun setup() {}
    fun bootstrap() {}
    fun onUiReady() {}
}
