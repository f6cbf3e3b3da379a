/*
 * Navigation bone for the form field sheet: its seed builds the fragment, and saveValue hands the
 * entered text to onClose before navigating back.
 */
package ru.obrorio.flighttaxi.core.dialogs.bottomsheets.formfieldfilling

import pro.sollarex.bones.Phalanx
import pro.sollarex.bones.extensions.goBack

class FormFieldFillingBone(
    val data: FormFieldFillingScreenDataHolder,
    val onClose: (String) -> Unit
) : Phalanx() {
    override val seed = { FormFieldFillingBottomSheetFragment() }

    fun saveValue(value: String) {
        onClose.invoke(value)
        goBack()
    }
}
