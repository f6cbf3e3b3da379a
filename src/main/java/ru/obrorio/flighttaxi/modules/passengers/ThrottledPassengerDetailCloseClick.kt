/*
 * Throttled close button for the passenger detail screen. An accepted click sends
 * PassengerScreeCloseClickEvent and calls goBack on the bone. Clicks less than 300 ms after latest
 * are dropped.
 */
package ru.obrorio.flighttaxi.modules.passengers

import kotlin.jvm.internal.Ref

import pro.sollarex.bones.extensions.goBack

import ru.obrorio.flighttaxi.services.analytics.events.passengers.passengerdetail.PassengerScreeCloseClickEvent

class ThrottledPassengerDetailCloseClick(
    private val latest: Ref.LongRef,
    private val bone: LegPassengerListBone,
) : () -> Unit {

    override fun invoke() {
        val now = System.currentTimeMillis()

        if (now - latest.element < 300) {
            return
        }

        bone.sendAnalyticEvent(PassengerScreeCloseClickEvent())
        bone.goBack()

        latest.element = now
    }
}
