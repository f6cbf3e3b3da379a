/*
 * Holds a picked date range whose ends may be missing and renders it as text for display.
 */
package ru.obrorio.flighttaxi.modules.profile.composecomponents.subscriptionscalendar

import org.joda.time.LocalDate

data class CalendarInterval(val start: LocalDate?, val end: LocalDate?) {

  /**
   * Two null ends count as the same year, but an open interval compares a year with null, so it
   * gets the long format.
   */
  private val dateFormat: String = if (start?.year == end?.year) "dd MMM" else "dd MMM, YYYY"
  val departureIntervalString: String? =
    listOfNotNull(start, end).mapNotNull { it.toString(dateFormat) }.joinToString(" - ")
      .let { string -> if (string.isNotEmpty()) string else null }
  val isOpen: Boolean
    get() = end == null
  val isEmpty: Boolean
    get() = start == null && end == null

  /**
   * Both ends are excluded, so an open or empty interval never contains a date.
   */
  fun contain(date: LocalDate): Boolean {
    if (start != null && date.isAfter(start) && end != null && date.isBefore(end)) {
      return true
    }
    return false
  }

  override fun toString(): String {
    return departureIntervalString.orEmpty()
  }
}
