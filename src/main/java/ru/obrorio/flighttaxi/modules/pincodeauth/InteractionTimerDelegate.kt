/*
 * Callback contract that is notified when the user interaction timer runs out.
 */
package ru.obrorio.flighttaxi.modules.pincodeauth

interface InteractionTimerDelegate {
    fun timerWasFinished()
}
