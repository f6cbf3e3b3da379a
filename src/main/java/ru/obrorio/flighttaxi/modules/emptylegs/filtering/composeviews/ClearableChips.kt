/*
 * Draws a filter chip with two states, chosen only by whether chipsValue is null. With no value,
 * the chip shows chipsTitle and a tap calls onClick. With a value, the chip shows the value's text
 * plus a close icon that calls onClear, and chipsTitle moves to a small dimmed one-line label
 * stacked above the chip.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.filtering.composeviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.BaseChips
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.textDim
import ru.obrorio.flighttaxi.ui.theme.textPrimary
import ru.obrorio.flighttaxi.ui.theme.textSecondary

@Composable
fun ClearableChips(
    modifier: Modifier,
    chipsTitle: String,
    chipsValue: Any? = null, /* if value is != null -> selected. Value will be shown */
    onClear: () -> Unit,
    onClick: () -> Unit
) {
    // Any non-null value counts as selected, even an empty string. Selected gets 8.dp end padding
    // and secondary text color, and unselected gets 14.dp and primary.
    val rightPadding = if (chipsValue != null) 8.dp else 14.dp
    val textColor = if (chipsValue != null) textSecondary else textPrimary

    ConstraintLayout(modifier) {
        // Both references are created on every composition, even when the title Text is not
        // emitted.
        val (title, chips) = createRefs()

        if (chipsValue != null) {
            Text(
                text = chipsTitle,
                modifier = Modifier.constrainAs(title) {
                    bottom.linkTo(chips.top)
                    top.linkTo(parent.top)
                    // The label is inset 14.dp from the chip's start and stretches only to the
                    // chip's end, so a long title is ellipsized rather than widening the layout.
                    start.linkTo(chips.start, 14.dp)
                    end.linkTo(chips.end)
                    width = Dimension.fillToConstraints
                },
                color = textDim,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MiraiTypography.tabBar
            )
        }

        BaseChips(
            modifier = Modifier
                .padding(end = rightPadding)
                .constrainAs(chips) {
                    top.linkTo(title.bottom)
                },
            isSelected = chipsValue != null,
            onClick = { onClick() }
        ) {
            Text(
                text = chipsValue?.toString() ?: chipsTitle,
                color = textColor,
                style = MiraiTypography.button3
            )

            if (chipsValue != null) {
                Spacer(Modifier.width(4.dp))
                // Tapping the close icon runs onClear with no ripple. It is only composed in the
                // selected state.
                Image(
                    modifier = Modifier.noRippleClickable { onClear() },
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null
                )
            }
        }
    }
}
