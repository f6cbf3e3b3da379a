/*
 * Draws a 32dp pill-shaped chip row that is filled with the active colour when selected and
 * outlined with the divider colour otherwise. Clicks go to onClick, and the selection flag is
 * passed on to the content lambda.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.filtering

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.theme.buttonActive
import ru.obrorio.flighttaxi.ui.theme.dividerDark

@Composable
fun BaseChips(
    modifier: Modifier,
    isSelected: Boolean,
    onClick: () -> Unit,
    content: @Composable RowScope.(selected: Boolean) -> Unit
) {
    val border = if (isSelected) {
        Modifier.background(
            buttonActive,
            shape = RoundedCornerShape(20.dp)
        )
    } else {
        Modifier.border(1.dp, dividerDark, shape = RoundedCornerShape(20.dp))
    }

    // The fill or outline is applied before the 14dp start padding, so it also covers the padded
    // strip. The caller's modifier comes after the fixed height.
    Row(
        modifier = Modifier
            .height(32.dp)
            .then(border)
            .then(modifier)
            .padding(start = 14.dp)
            .noRippleClickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The content gets isSelected so its text or icons can match the chip's state.
        content(isSelected)
    }
}
