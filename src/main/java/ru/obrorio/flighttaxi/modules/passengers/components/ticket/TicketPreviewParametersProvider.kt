/*
 * Supplies four TicketUiType values to Compose previews, so a preview that uses this provider is
 * drawn once for each of Empty, Finish, Progress and Issued.
 */
package ru.obrorio.flighttaxi.modules.passengers.components.ticket

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

class TicketPreviewParametersProvider : PreviewParameterProvider<TicketUiType> {
    override val values: Sequence<TicketUiType>
        get() = sequenceOf(
            TicketUiType.Empty(ticket = null),
            TicketUiType.Finish,
            TicketUiType.Progress(ticket = 10),
            TicketUiType.Issued,
        )
}
