/*
 * Implements PaxPickerPresenter by presenting a ChangePaxBone built from the title, starting
 * count, maximum and callback; when callers omit maxPax, the interface default of 20 applies.
 */
package ru.obrorio.flighttaxi.modules.search.deleagtes.inputs

import pro.sollarex.bones.Bone
import pro.sollarex.bones.extensions.present
import ru.obrorio.flighttaxi.modules.details.pax.ChangePaxBone

class PaxPickerPresenterDelegate : PaxPickerPresenter {

    override fun Bone.presentPaxPicker(
        title: String,
        initialPax: Int,
        maxPax: Int,
        onChoose: (Int) -> Unit
    ) {
        present(ChangePaxBone(title, initialPax, maxPax, onChoose))
    }
}
