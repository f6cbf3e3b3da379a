/*
 * Carries the search calendar screen's inputs: the title, the selectable interval and the date
 * callback. Its seed creates a fresh SearchCalendarFragment on each call.
 */
package ru.obrorio.flighttaxi.modules.search.calendar

import org.joda.time.LocalDate

import pro.sollarex.bones.Phalanx

import ru.obrorio.flighttaxi.modules.profile.composecomponents.subscriptionscalendar.CalendarInterval

class SearchCalendarBone(
    selectedDate: LocalDate?,
    val availableInterval: CalendarInterval,
    val title: String,
    val chooseDate: (LocalDate) -> Unit
) : Phalanx() {
    override val seed: () -> SearchCalendarFragment = { SearchCalendarFragment() }
    /**
     * Starts with the given date as the start and no end, or with both empty when selectedDate is
     * null.
     */
    val choosedInterval = CalendarInterval(selectedDate, null)
}
