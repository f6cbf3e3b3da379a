/*
 * Handles submit in the save-to-profile dialog by sending the event, then asking the bone to add
 * the dialog's person and passport to the profile.
 */
package ru.obrorio.flighttaxi.modules.passengers

import ru.obrorio.flighttaxi.services.analytics.events.passengers.passengerdetail.PassengerScreeSaveToProfileDialogSubmitClickEvent

class PassengerSaveToProfileSubmitClick(
    private val bone: LegPassengerListBone,
) : () -> Unit {

    override fun invoke() {
        bone.sendAnalyticEvent(PassengerScreeSaveToProfileDialogSubmitClickEvent())
        // Requires dialogVisibilityState to be non-null at click time; otherwise !! throws
        // NullPointerException.
        val person = bone.dialogVisibilityState!!.person
        bone.addPassengerToProfile(person, bone.dialogVisibilityState!!.passport)
    }
}
