/*
 * Implements CalendarPresenter by building a SearchCalendarDialogBone from the four arguments and
 * presenting it from the receiving Bone.
 */
package ru.obrorio.flighttaxi.modules.search.deleagtes.inputs

import org.joda.time.LocalDate
import pro.sollarex.bones.Bone
import pro.sollarex.bones.extensions.present
import ru.obrorio.flighttaxi.modules.profile.composecomponents.subscriptionscalendar.CalendarInterval
import ru.obrorio.flighttaxi.modules.search.calendar.SearchCalendarDialogBone

class CalendarPresenterDelegate : CalendarPresenter {

    override fun Bone.presentCalendar(
        selectedDate: LocalDate?,
        title: String,
        availableInterval: CalendarInterval,
        onChoose: (LocalDate) -> Unit
    ) {
        // The dialog takes the interval before the title, unlike this method's parameter order, so
        // the arguments are reordered here.
        present(SearchCalendarDialogBone(selectedDate, availableInterval, title, onChoose))
    }
}
