/*
 * Identifies which of the sheet's two buttons was pressed; each value maps to its own analytics
 * event.
 */
package ru.obrorio.flighttaxi.core.dialogs.bottomsheets.seatsinfo

enum class IndividualSeatClickContext {
    noThanks,
    goodIdea,
}
