/*
 * Renders one document cell of a lazy grid: DocumentListItem remembers a wrapper keyed on the file
 * and bone, holding a one-element list, and calls its composable at index 0. The cell is a square,
 * full-width, rounded image that animates as items move. A tap asks the bone to show the image
 * fullscreen, and a long press asks it for a popup at the press offset unless the file is still
 * uploading.
 */
package ru.obrorio.flighttaxi.modules.passengers.uploaddocuments

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.PassengerDocumentFile
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.UploadDocumentFileStatus

@OptIn(ExperimentalFoundationApi::class)
private class DocumentGridItemContent(
    private val items: List<PassengerDocumentFile>,
    private val bone: UploadPassengerDocumentBone,
) {
    @Composable
    fun LazyGridItemScope.composable(index: Int) {
        // DocumentListItem always passes index 0 against a one-element list, so any other index
        // would throw.
        val file = items[index]

        // Clipping comes last, so the rounded corners cut the already squared cell.
        val clickModifier = Modifier
            .animateItem()
            .fillMaxWidth()
            .aspectRatio(1.0f)
            .clip(RoundedCornerShape(6.dp))

        DocumentImage(
            modifier = clickModifier,
            desc = file,
            onClick = { document ->
                bone.showFullscreenImage(document)
            },
            onLongClick = { document, offset ->
                // No popup while this item is still uploading
                if (file.uploadStatus != UploadDocumentFileStatus.Progress) {
                    bone.showPopup(document, offset)
                }
            }
        )
    }
}

/**
 * One document cell of the grid.
 */
@Composable
fun LazyGridItemScope.DocumentListItem(file: PassengerDocumentFile, bone: UploadPassengerDocumentBone) =
    with(remember(file, bone) { DocumentGridItemContent(listOf(file), bone) }) { composable(0) }
