/*
 * Draws a centered loading card: a full-screen box centers a rounded light-grey column that holds
 * a heading, an 8dp gap and ProgressLoader. The single withTimer flag sets the card width, padding
 * and heading string, and it is passed on to ProgressLoader so both parts switch together.
 */
package ru.obrorio.flighttaxi.core.loader.composecomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun Loader(
    modifier: Modifier,
    withTimer: Boolean
) {
    // Width and padding change together. With the timer, 300dp minus 2×38dp leaves 224dp for
    // content. Without it, 240dp minus 2×8dp also leaves 224dp. So the inner content width is the
    // same in both modes.
    val width = if (withTimer) 300.dp else 240.dp
    val horizontalPadding = if (withTimer) 38.dp else 8.dp
    val verticalPadding = if (withTimer) 24.dp else 16.dp

    // The outer Box uses Modifier.fillMaxSize, not the caller's modifier, which goes on the card
    // Column instead. This keeps the card centered in whatever space the parent gives.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Modifier order matters here: background comes before padding, so the rounded fill covers
        // the padded area and the padding only insets the text and loader.
        Column(
            modifier
                .width(width)
                .background(
                    color = Color(0xFFF5F5FA),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(
                    PaddingValues(
                        horizontal = horizontalPadding,
                        vertical = verticalPadding
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val text = if (withTimer) {
                stringResource(id = R.string.cmn_slctbestac_txt)
            } else stringResource(id = R.string.loader_one_moment)

            Text(
                text = text,
                textAlign = TextAlign.Center,
                style = MiraiTypography.header3
            )
            Spacer(modifier = Modifier.height(8.dp))

            ProgressLoader(withTimer = withTimer)
        }
    }
}
