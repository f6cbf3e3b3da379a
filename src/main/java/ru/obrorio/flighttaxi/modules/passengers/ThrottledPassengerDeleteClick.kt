/*
 * Throttled delete button for one passenger. A click within 300 ms of latest does nothing.
 * Otherwise, if the bone allows deletion, it sends PassengerScreeDeleteClickEvent and opens the
 * delete dialog for that passenger.
 */
package ru.obrorio.flighttaxi.modules.passengers

import kotlin.jvm.internal.Ref

import ru.obrorio.flighttaxi.services.analytics.events.passengers.passengerdetail.PassengerScreeDeleteClickEvent
import ru.obrorio.flighttaxi.services.network.models.res.Passenger

class ThrottledPassengerDeleteClick(
    private val latest: Ref.LongRef,
    private val bone: LegPassengerListBone,
    private val passenger: Passenger,
) : () -> Unit {

    override fun invoke() {
        val now = System.currentTimeMillis()

        if (now - latest.element < 300) {
            return
        }

        if (bone.canDeletePassenger) {
            bone.sendAnalyticEvent(PassengerScreeDeleteClickEvent())
            bone.showDeletePassengerDialog(passenger)
        }

        // Updated even when deletion is not allowed, so a refused click still starts a new 300 ms
        // window.
        latest.element = now
    }
}
