/*
 * Contract for opening a calendar from a Bone: given an optional preselected date, a title and an
 * allowed interval, it reports the chosen date to onChoose.
 */
package ru.obrorio.flighttaxi.modules.search.deleagtes.inputs

import org.joda.time.LocalDate
import pro.sollarex.bones.Bone
import ru.obrorio.flighttaxi.modules.profile.composecomponents.subscriptionscalendar.CalendarInterval

interface CalendarPresenter {

    fun Bone.presentCalendar(
        selectedDate: LocalDate?,
        title: String,
        availableInterval: CalendarInterval,
        onChoose: (LocalDate) -> Unit
    )

}
