/*
 * Actions the search form calls: present location searches, the calendar, the time picker and pax
 * settings, run the flight search, or open the multiple-leg screen.
 */
package ru.obrorio.flighttaxi.modules.dirrections.delegates

interface SearchFormDelegate {
    fun presentDepartureLocationSearch()

    fun presentArrivalLocationSearch()

    fun presentCalendar()

    fun presentTimePicker()

    fun presentPaxSettings()

    fun searchFlight()

    fun showMultipleLegScreen()
}
