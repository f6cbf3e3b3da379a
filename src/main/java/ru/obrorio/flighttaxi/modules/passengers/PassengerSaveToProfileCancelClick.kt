/*
 * Handles cancel in the save-to-profile dialog by sending
 * PassengerScreeSaveToProfileDialogCancelClickEven, then hiding the dialog without saving.
 */
package ru.obrorio.flighttaxi.modules.passengers

import ru.obrorio.flighttaxi.services.analytics.events.passengers.passengerdetail.PassengerScreeSaveToProfileDialogCancelClickEven

class PassengerSaveToProfileCancelClick(
    private val bone: LegPassengerListBone,
) : () -> Unit {

    override fun invoke() {
        bone.sendAnalyticEvent(PassengerScreeSaveToProfileDialogCancelClickEven())
        bone.hideAddPassengerToProfileDialog()
    }
}
