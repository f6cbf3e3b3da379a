/*
 * Builds the grid's add tile. DocumentListHeader creates a wrapper around the bone and runs its
 * stored composable lambda on the current item scope. The tile is a square, full-width outlined
 * button, and its click, shown without a ripple, asks the bone to add a file.
 */
package ru.obrorio.flighttaxi.modules.passengers.uploaddocuments

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable

private class DocumentListAddItem(
    private val bone: UploadPassengerDocumentBone,
) {
    val composable: @Composable LazyGridItemScope.() -> Unit = lg@{
        val clickModifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.0f)
            .noRippleClickable { bone.addFile() }

        AddMoreOutlinedButton(clickModifier)
    }
}

/**
 * The first cell of the document grid: the "add more" tile.
 */
@Composable
fun LazyGridItemScope.DocumentListHeader(bone: UploadPassengerDocumentBone) =
    DocumentListAddItem(bone).composable(this)
