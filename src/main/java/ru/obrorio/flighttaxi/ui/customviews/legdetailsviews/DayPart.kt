/*
 * Four named parts of a day, each with a start time, an end time and a string resource for its
 * label.
 */
package ru.obrorio.flighttaxi.ui.customviews.legdetailsviews

import androidx.annotation.StringRes

import org.joda.time.DateTime

import ru.obrorio.flighttaxi.R

enum class DayPart(val startTime: DateTime, val endTime: DateTime, @StringRes val partName: Int) {
    /**
     * Each time takes its date, seconds and milliseconds from DateTime.now() when the enum first
     * loads, and each part ends where the next begins, for example 05:59 to 11:59.
     */
    morning(DateTime.now().withHourOfDay(5).withMinuteOfHour(59),
            DateTime.now().withHourOfDay(11).withMinuteOfHour(59),
            R.string.morning_day_part_string),
    day(DateTime.now().withHourOfDay(11).withMinuteOfHour(59),
        DateTime.now().withHourOfDay(17).withMinuteOfHour(59),
        R.string.day_day_part_string),
    evening(DateTime.now().withHourOfDay(17).withMinuteOfHour(59),
            DateTime.now().withHourOfDay(23).withMinuteOfHour(59),
            R.string.evening_day_part_string),
    night(DateTime.now().withHourOfDay(0).withMinuteOfHour(0),
        DateTime.now().withHourOfDay(5).withMinuteOfHour(59),
        R.string.night_day_part_string)
}
