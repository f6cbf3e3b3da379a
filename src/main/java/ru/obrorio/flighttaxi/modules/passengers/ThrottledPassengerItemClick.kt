/*
 * Throttled row click that passes the passenger's person id to onClick. With a null passenger
 * nothing is sent, yet latest is still updated, which starts a new 300 ms window.
 */
package ru.obrorio.flighttaxi.modules.passengers

import kotlin.jvm.internal.Ref

import ru.obrorio.flighttaxi.services.network.models.res.Passenger

class ThrottledPassengerItemClick(
    private val latest: Ref.LongRef,
    private val passenger: Passenger?,
    private val onClick: (selectedPassengerId: String) -> Unit,
) : () -> Unit {

    override fun invoke() {
        val now = System.currentTimeMillis()

        if (now - latest.element < 300) {
            return
        }

        passenger?.let { onClick(it.person.id) }

        latest.element = now
    }
}
