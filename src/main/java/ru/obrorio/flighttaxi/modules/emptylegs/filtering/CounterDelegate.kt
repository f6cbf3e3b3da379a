/*
 * Callbacks for a passenger counter: a changed count, and confirming the current selection.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.filtering

interface CounterDelegate {
    fun changePaxCount(count: Int)
    fun chooseSelection()
}
