/*
 * Shows a passenger's uploaded document files as a three-column grid of square tiles, under a
 * header with a centred title and a close icon. FeedbackFilesScreen stacks a 12dp spacer, the 42dp
 * header, another spacer and the grid, and the grid gets whatever height is left. The composables
 * keep no state: the caller supplies the file list, and every user action is passed to the bone.
 * Closing sends an analytics event and then navigates back, tapping a tile opens it full screen,
 * and a long press asks for a popup.
 */
package ru.obrorio.flighttaxi.modules.passengers.feedback

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import pro.sollarex.bones.extensions.goBack

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.passengers.uploaddocuments.DocumentImage
import ru.obrorio.flighttaxi.services.analytics.events.passengers.feedback.UploadedCorrectFilesCloseClickEvent
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.PassengerDocumentFile
import ru.obrorio.flighttaxi.services.repositories.passengerdocuments.models.UploadDocumentFileStatus
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * The caller's modifier sizes the whole column, so it also sets how much height the grid below can
 * take.
 */
@Composable
fun FeedbackFilesScreen(
    modifier: Modifier,
    files: List<PassengerDocumentFile>,
    bone: FeedbackFilesBone
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(12.dp))

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(42.dp)
                .padding(horizontal = 9.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The title and the close icon share one Box, each with its own alignment, so a long
            // title can run under the icon.
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(id = R.string.editingdocsscr_addedcrctbtmsht_title),
                style = MiraiTypography.header5
            )

            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .noRippleClickable {
                        // The close event is sent first and goBack is called after it, both from
                        // the same click.
                        bone.sendAnalyticEvent(UploadedCorrectFilesCloseClickEvent())
                        bone.goBack()
                    }
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        // weight(1f) gives the grid the column's height minus the fixed 66dp above it (12 + 42 +
        // 12). For example, a 500dp column leaves 434dp for the grid.
        UploadedFeedbackDocumentList(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 16.dp),
            files = files,
            bone = bone
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun UploadedFeedbackDocumentList(
    modifier: Modifier,
    files: List<PassengerDocumentFile>,
    bone: FeedbackFilesBone
) {
    // Three fixed columns with 6dp gaps make each tile (width − 12dp) / 3 wide. With a 336dp grid
    // width, each tile is 108dp, and aspectRatio(1f) below makes it square.
    LazyVerticalGrid(
        modifier = modifier,
        columns = GridCells.Fixed(3),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // Tiles are keyed by file id, so a tile keeps its identity when the list changes and
        // animateItem can animate the move. Ids must be unique, because the lazy grid throws on a
        // duplicate key.
        items(
            count = files.count(),
            key = { files[it].id }
        ) { index ->
            val item = files[index]

            DocumentImage(
                modifier = Modifier
                    .animateItem()
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(6.dp)),
                desc = item,
                onClick = { document ->
                    bone.showFullscreenImage(document)
                },
                onLongClick = { file, offset ->
                    // No popup while the file is still uploading
                    if (item.uploadStatus != UploadDocumentFileStatus.Progress) {
                        bone.showPopup(file, offset)
                    }
                }
            )
        }
    }
}
