/*
 * Contract for opening a time picker either from an explicit allowed range and optional
 * preselected time, or from a leg and an optional previous leg.
 */
package ru.obrorio.flighttaxi.modules.search.deleagtes.inputs

import org.joda.time.LocalTime
import pro.sollarex.bones.Bone
import ru.obrorio.flighttaxi.modules.search.models.SearchLeg

interface TimePickerPresenter {

    fun Bone.presentTimePicker(
        title: String,
        availableInterval: Pair<LocalTime, LocalTime>,
        selectedTime: LocalTime? = null,
        onChoose: (LocalTime) -> Unit
    )

    fun Bone.presentTimePicker(
        leg: SearchLeg,
        prevoiusLeg: SearchLeg? = null,
        onChoose: (LocalTime) -> Unit
    )

}
