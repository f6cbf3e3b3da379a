/*
 * Click handler with no effect, usable where a callback is required.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews

private object FlightLegsEmptyClick : () -> Unit {
    override fun invoke() {}
}
