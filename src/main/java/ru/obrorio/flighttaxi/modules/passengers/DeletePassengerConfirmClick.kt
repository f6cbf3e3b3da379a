/*
 * Handles confirm in the delete-passenger dialog: sends the event, hides the dialog, then removes
 * the dialog's person from the leg.
 */
package ru.obrorio.flighttaxi.modules.passengers

import ru.obrorio.flighttaxi.services.analytics.events.passengers.passengerdetail.DeletePassengerDialogDeleteClickEvent

class DeletePassengerConfirmClick(
    private val bone: LegPassengerListBone,
) : () -> Unit {

    override fun invoke() {
        bone.sendAnalyticEvent(DeletePassengerDialogDeleteClickEvent())
        // The id is read before the dialog is hidden; if the state or its person is null, the
        // dialog still hides but no delete runs.
        bone.deletePassengerDialogVisibilityState?.person?.id
            .also { bone.hideDeletePassengerDialog() }
            ?.let {
                bone.deletePassengerFromLeg(it)
            }
    }
}
