package ru.obrorio.flighttaxi.modules.passengers.feedback.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.core.composeviews.ProfileNetworkImage
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.services.network.models.res.DocumentFile

/**
 * A file the manager rejected: its thumbnail, which opens it, and the manager's comments beside it.
 */
@Composable
fun FileFeedbackItem(
    modifier: Modifier,
    file: DocumentFile,
    showBadFileClick: (DocumentFile) -> Unit
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        ProfileNetworkImage(
            url = file.thumbnail.replace("{index}", "160x160"),
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(6.dp))
                .noRippleClickable { showBadFileClick(file) }
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            file.comments?.forEach { TicketCommentItem(Modifier, it) }
        }
    }
}
