/*
 * Shows a selectable chip whose label is the given text, built on BaseChips, which receives the
 * selection flag and click handler. The label switches between two theme text colors depending on
 * isSelected, and is styled with MiraiTypography.button3.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.filtering.composeviews

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.modules.emptylegs.filtering.BaseChips
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.textPrimary
import ru.obrorio.flighttaxi.ui.theme.textSecondary

@Composable
fun SelectableChips(
    modifier: Modifier,
    chipValue: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Padding is chained after the caller's modifier, so the 14dp end gap is added on top of
    // whatever the caller supplied.
    BaseChips(
        modifier.padding(end = 14.dp),
        isSelected = isSelected,
        onClick = onClick,
        content = {
            Text(
                text = chipValue,
                color = if (!isSelected) textPrimary else textSecondary,
                style = MiraiTypography.button3
            )
        }
    )}
