/*
 * Contract for opening a passenger-count picker; maxPax defaults to 20.
 */
package ru.obrorio.flighttaxi.modules.search.deleagtes.inputs

import pro.sollarex.bones.Bone

interface PaxPickerPresenter {

    fun Bone.presentPaxPicker(
        title: String,
        initialPax: Int,
        maxPax: Int = 20,
        onChoose: (Int) -> Unit
    )

}
