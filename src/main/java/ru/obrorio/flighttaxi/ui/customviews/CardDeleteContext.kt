package ru.obrorio.flighttaxi.ui.customviews

/**
 * Removes a saved card of the user by its id.
 */
interface CardDeleteContext {
    fun deleteCard(id: String)
}
