/*
 * Describes a document-file popup: whether it is shown, which file it concerns, and its pixel
 * offset.
 */
package ru.obrorio.flighttaxi.modules.passengers.uploaddocuments

import androidx.compose.ui.unit.IntOffset

import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.PassengerDocumentFile

data class DocumentFilePopupState(
    val isVisible: Boolean = false,
    val file: PassengerDocumentFile? = null,
    val offset: IntOffset = IntOffset.Zero
)
