/*
 * Carries the inputs for the calendar bottom sheet and builds that sheet as its seed.
 */
package ru.obrorio.flighttaxi.modules.search.calendar

import org.joda.time.LocalDate
import pro.sollarex.bones.Phalanx
import ru.obrorio.flighttaxi.modules.profile.composecomponents.subscriptionscalendar.CalendarInterval

internal class SearchCalendarDialogBone(
    selectedDate: LocalDate?,
    val availableInterval: CalendarInterval,
    val title: String,
    val chooseDate: (LocalDate) -> Unit
) : Phalanx() {
    override val seed = { SearchCalendarBottomSheetFragment() }

    /**
     * The selected date becomes the interval's start with no end; a null date leaves both ends
     * null.
     */
    val choosedInterval: CalendarInterval = CalendarInterval(
        selectedDate,
        null
    )
}
