/*
 * Carries the inputs for a calendar bottom sheet: the date grid as lists of dates, an optional
 * preselected interval, whether an interval may be chosen, and the callback for the choice.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.filtering

import org.joda.time.LocalDate
import pro.sollarex.bones.Phalanx
import ru.obrorio.flighttaxi.modules.profile.composecomponents.subscriptionscalendar.CalendarInterval

class CalendarBottomSheetBone(
    val calendarData: List<List<LocalDate>>,
    val initialInterval: CalendarInterval? = null,
    val canChooseInterval: Boolean = true,
    val onChoose: (CalendarInterval) -> Unit,
) : Phalanx() {

    /**
     * Builds the fragment that reads these fields back through its bone.
     */
    override val seed = { CalendarBottomSheetFragment() }
}
