/*
 * Contract for calendar pickers: flagged day and time lists, a times flow, a chosen-date hook, and
 * a three-month range.
 */
package ru.obrorio.flighttaxi.ui.customviews.legdetailsviews.datasources

import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

interface ICalendarDataSource {
    val DATE_MONTH_INTERVAL get() = 3

    val times: Flow<List<Pair<DateTime, Boolean>>>

    fun daysData(): List<Pair<DateTime, Boolean>>

    fun timeData(): List<Pair<DateTime, Boolean>>

    fun dateWasChosen(chosenDate: Pair<DateTime, Boolean>)
}
