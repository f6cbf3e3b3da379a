/*
 * Draws the bell icon inside a clickable box whose size and placement come entirely from the
 * caller's modifier. The preview gives it a 22 dp height and an empty click handler.
 */
package ru.obrorio.flighttaxi.ui.customviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R

@Composable
fun NotificationBell(
    modifier: Modifier,
    onClick: (() -> Unit)
) {
    Box(
        modifier = modifier
            .clickable(onClick = onClick)
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_notification_bell),
            contentDescription = "",
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
}

@Preview
@Composable
fun NotificationBellPreview() {
    NotificationBell(modifier = Modifier.height(22.dp)) {

    }
}
