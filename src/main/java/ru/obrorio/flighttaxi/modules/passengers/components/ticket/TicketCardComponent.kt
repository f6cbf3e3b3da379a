/*
 * Holds a ticket card built around a Box that takes the caller's modifier, and a preview that
 * renders it once for each value from TicketPreviewParametersProvider.
 */
package ru.obrorio.flighttaxi.modules.passengers.components.ticket

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

@Composable
fun TicketCardComponent(
    modifier: Modifier,
    ticket: TicketUiType,
) {
    Box(modifier = modifier) {

    }
}

@Composable
@Preview
fun TicketCardComponentPreview(@PreviewParameter(TicketPreviewParametersProvider::class) ticket: TicketUiType) {
    // The component has no default modifier, so the preview must pass fillMaxWidth itself.
    TicketCardComponent(
        modifier = Modifier.fillMaxWidth(),
        ticket = ticket,
    )
}
