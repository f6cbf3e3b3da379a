/*
 * Handles a close click by sending AddedPassengerCloseClickEvent through the bone, then calling
 * goBack, so the event is sent before navigating away.
 */
package ru.obrorio.flighttaxi.modules.passengers

import pro.sollarex.bones.extensions.goBack

import ru.obrorio.flighttaxi.services.analytics.events.passengers.passengerslist.AddedPassengerCloseClickEvent

class AddedPassengerCloseClick(
    private val bone: LegPassengerListBone,
) : () -> Unit {

    override fun invoke() {
        bone.sendAnalyticEvent(AddedPassengerCloseClickEvent())
        bone.goBack()
    }
}
