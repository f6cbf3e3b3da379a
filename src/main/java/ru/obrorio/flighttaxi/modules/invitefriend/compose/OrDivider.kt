/*
 * Draws a horizontal separator with a short text label between two lines, all in the light divider
 * color. A row fixed at 14 dp high, inset 64 dp on each side, holds the label between two flexible
 * dividers.
 */
package ru.obrorio.flighttaxi.modules.invitefriend.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.dividerLight

@Composable
fun OrDivider(modifier: Modifier) {
    Row(
        modifier = modifier
            .height(14.dp)
            .padding(horizontal = 64.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Both dividers have weight 1f, so the width left after the label and the two 16 dp gaps
        // is split evenly and the label stays centered.
        HorizontalDivider(modifier = Modifier.weight(1f), color = dividerLight)
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = stringResource(R.string.addcpnbtmsht_or_txt),
            color = dividerLight,
            style = MiraiTypography.small
        )
        Spacer(modifier = Modifier.width(16.dp))
        HorizontalDivider(modifier = Modifier.weight(1f), color = dividerLight)
    }
}
