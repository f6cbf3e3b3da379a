/*
 * Handles cancel in the delete-passenger dialog by sending DeletePassengerDialogCancelClickEvent,
 * then hiding the dialog without deleting anything.
 */
package ru.obrorio.flighttaxi.modules.passengers

import ru.obrorio.flighttaxi.services.analytics.events.passengers.passengerdetail.DeletePassengerDialogCancelClickEvent

class DeletePassengerCancelClick(
    private val bone: LegPassengerListBone,
) : () -> Unit {

    override fun invoke() {
        bone.sendAnalyticEvent(DeletePassengerDialogCancelClickEvent())
        bone.hideDeletePassengerDialog()
    }
}
