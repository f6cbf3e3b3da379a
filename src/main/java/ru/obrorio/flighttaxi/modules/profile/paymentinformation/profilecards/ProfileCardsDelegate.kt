/*
 * Card operations a profile screen uses: add-button visibility, adding, and deleting by id.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profilecards

interface ProfileCardsDelegate {
    val addCardButtonVisibilityState: Boolean
    suspend fun addNewCard()
    fun deleteCard(id: String)
}
