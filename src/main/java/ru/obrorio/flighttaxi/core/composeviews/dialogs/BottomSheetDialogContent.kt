/*
 * Draws the shared frame for bottom-sheet dialogs: a column with the card background and rounded
 * top corners, a 16 dp gap, a small centered drag handle, then the caller's content in a
 * full-width box. The caller's modifier comes first in the chain, so any padding it holds also
 * shrinks the painted background.
 */
package ru.obrorio.flighttaxi.core.composeviews.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.ui.theme.backgroundCard
import ru.obrorio.flighttaxi.ui.theme.textDimLight

@Composable
fun BaseBottomSheetDialogContent(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // Only the top corners are rounded, so the sheet's lower edge stays square.
    Column(
        modifier = modifier.background(
            color = backgroundCard,
            shape = RoundedCornerShape(
                topStart = 28.dp,
                topEnd = 28.dp
            )
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // Drag handle
        Box(
            modifier = Modifier
                .size(
                    width = 32.dp,
                    height = 4.dp
                )
                .background(
                    color = textDimLight,
                    shape = RoundedCornerShape(2.dp)
                )
                .align(Alignment.CenterHorizontally)
        )
        // The content lambda gets no BoxScope receiver, so it cannot align itself, and several
        // emitted children would overlap at the top-left.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            content()
        }
    }
}
