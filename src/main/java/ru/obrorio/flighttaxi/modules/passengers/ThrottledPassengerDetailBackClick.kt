/*
 * Throttled back button for the passenger detail screen. An accepted click sends
 * PassengerScreenBackClickEvent and calls popUp on the bone. Clicks within 300 ms of latest are
 * ignored.
 */
package ru.obrorio.flighttaxi.modules.passengers

import kotlin.jvm.internal.Ref

import ru.obrorio.flighttaxi.services.analytics.events.passengers.passengerdetail.PassengerScreenBackClickEvent

class ThrottledPassengerDetailBackClick(
    private val latest: Ref.LongRef,
    private val bone: LegPassengerListBone,
) : () -> Unit {

    override fun invoke() {
        val now = System.currentTimeMillis()

        if (now - latest.element < 300) {
            return
        }

        bone.sendAnalyticEvent(PassengerScreenBackClickEvent())
        bone.popUp()

        // Set only after popUp runs, so clicks that are dropped never extend the window.
        latest.element = now
    }
}
