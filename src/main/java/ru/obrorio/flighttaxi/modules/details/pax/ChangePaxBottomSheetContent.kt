/*
 * Draws the bottom-sheet body for changing a passenger count: a title, a counter with minus and
 * plus icons, a row of preset increment buttons and a select button. These composables keep no
 * state of their own. Count and limit are read from the ChangePaxBone, and every user action goes
 * back to it through method references, so the bone decides how the count changes. CounterView is
 * a standalone variant that computes the next value itself and reports it through a callback.
 */
package ru.obrorio.flighttaxi.modules.details.pax

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundCard
import ru.obrorio.flighttaxi.ui.theme.backgroundSecondary
import ru.obrorio.flighttaxi.ui.theme.backgroundTertiary
import ru.obrorio.flighttaxi.ui.theme.buttonActive
import ru.obrorio.flighttaxi.ui.theme.buttonInactive
import ru.obrorio.flighttaxi.ui.theme.dividerDark
import ru.obrorio.flighttaxi.ui.theme.statusInformation
import ru.obrorio.flighttaxi.ui.theme.textDim
import ru.obrorio.flighttaxi.ui.theme.textPrimary

/**
 * Stacks its four children with 20dp between them. Only the caller's modifier gets the outer
 * padding; each child starts from a fresh Modifier filled to full width.
 */
@Composable
fun ChangePaxBottomSheetContent(
    modifier: Modifier, bone: ChangePaxBone
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp).padding(top = 24.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = bone.title,
            modifier = Modifier.fillMaxWidth(),
            color = Color.Black,
            textAlign = TextAlign.Center,
            style = MiraiTypography.header5
        )

        // Passes bound references to the bone's methods, so the counter only decides whether a tap
        // fires, not what the new count is.
        PassengersCounter(
            modifier = Modifier.fillMaxWidth(),
            paxValue = bone.paxValue,
            maxPax = bone.maxPax,
            plusPax = bone::plusPaxCount,
            minusPax = bone::minusPaxCount
        )

        // Receives the same paxValue and maxPax as the counter, so preset buttons disable
        // themselves once adding their step would pass maxPax.
        PaxPresets(
            modifier = Modifier.fillMaxWidth(),
            paxValue = bone.paxValue,
            maxPax = bone.maxPax,
            onPaxChange = bone::plusPresetPax
        )

        // choosePax takes no argument; what gets selected is whatever count the bone holds at that
        // moment.
        MiraiBlueButton(
            modifier = Modifier.fillMaxWidth(),
            buttonText = stringResource(id = R.string.cmn_select_btn),
            onClick = bone::choosePax
        )
    }
}

/**
 * Shows a label above a rounded strip holding the current count and the minus and plus icons. The
 * icon tints reflect the limits 1 and maxPax, but taps are only checked against maxPax > 0, so
 * keeping the count inside those limits is up to the minusPax and plusPax callbacks.
 */
@Composable
fun PassengersCounter(
    modifier: Modifier, paxValue: Int, maxPax: Int, plusPax: () -> Unit, minusPax: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().height(39.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = stringResource(id = R.string.passengers),
                color = textDim,
                style = MiraiTypography.header6,
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth()
                .background(backgroundSecondary, RoundedCornerShape(12.dp)).padding(14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the number take the spare width, pushing the icon group to the right
            // end of the row.
            Text(
                text = paxValue.toString(), modifier = Modifier.weight(1f),
                style = MiraiTypography.numericBig,
            )

            Row(
                modifier = Modifier.height(32.dp).background(backgroundTertiary, RoundedCornerShape(8.dp))
                    .padding(horizontal = 14.dp), horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With paxValue 1 and maxPax 8 the minus icon is tinted buttonInactive, yet a tap
                // still calls minusPax because only maxPax > 0 is tested.
                Image(
                    painter = painterResource(id = R.drawable.ic_minus_white),
                    contentDescription = null,
                    modifier = Modifier.noRippleClickable { if (maxPax > 0) minusPax() },
                    colorFilter = ColorFilter.tint(
                        color = if (paxValue == 1) {
                            buttonInactive
                        } else {
                            textPrimary
                        }
                    )
                )

                // Thin vertical separator 1dp wide, inset 7dp from the top and bottom of the 32dp
                // pill.
                Box(
                    modifier = Modifier.fillMaxHeight().width(1.dp)
                        .padding(vertical = 7.dp).background(textDim, RoundedCornerShape(1.dp))
                )

                // With maxPax 0 every tap is ignored; if paxValue is also 0 the plus icon shows as
                // inactive.
                Image(
                    painter = painterResource(id = R.drawable.ic_plus_black),
                    contentDescription = null,
                    modifier = Modifier.noRippleClickable { if (maxPax > 0) plusPax() },
                    colorFilter = ColorFilter.tint(
                        color = if (paxValue == maxPax) {
                            buttonInactive
                        } else {
                            textPrimary
                        }
                    )
                )
            }
        }
    }
}

/**
 * Stateless counter: it computes value ± 1, sends the result to onCounterChange and expects the
 * caller to pass it back in as value. Taps are ignored outside 0..maxValue; for example, with
 * value 20 and maxValue 20 the plus tap does nothing and its icon is tinted dividerDark.
 */
@Composable
fun CounterView(
    modifier: Modifier, value: Int = 0, maxValue: Int = 20, onCounterChange: (Int) -> Unit
) {
    Row(
        modifier = modifier.background(backgroundCard, RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier.size(32.dp).noRippleClickable { if (value > 0) onCounterChange(value - 1) },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_minus),
                contentDescription = null,
                colorFilter = ColorFilter.tint(if (value == 0) dividerDark else buttonActive)
            )
        }

        Text(
            text = value.toString(), modifier = Modifier.width(52.dp),
            textAlign = TextAlign.Center, style = MiraiTypography.numericBig,
        )

        Box(
            modifier = Modifier.size(32.dp)
                .noRippleClickable { if (value < maxValue) onCounterChange(value + 1) },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.plus_24_dp),
                contentDescription = null,
                colorFilter = ColorFilter.tint(if (value == maxValue) dividerDark else buttonActive)
            )
        }
    }
}

/**
 * A disabled button gets a bare Modifier through then(), so it has no click handler at all, plus a
 * grey border and grey text. An enabled one passes its own step value to onClick.
 */
@Composable
fun PaxPresetButton(
    modifier: Modifier, value: Int, isEnable: Boolean = false, onClick: (Int) -> Unit
) {
    Box(
        modifier = modifier.height(40.dp).border(
            width = 1.dp,
            color = if (isEnable) {
                statusInformation
            } else {
                buttonInactive
            },
            shape = RoundedCornerShape(8.dp)
        ).then(
            if (isEnable) Modifier.noRippleClickable { onClick(value) }
            else Modifier
        ),
        contentAlignment = Alignment.Center
    ) {
        // The label is the step with a "+" prefix, since the button adds to the count rather than
        // setting it. Its 24dp width fits two-digit steps.
        Text(
            text = "+$value",
            modifier = Modifier.width(24.dp),
            color = if (isEnable) textPrimary else buttonInactive,
            style = MiraiTypography.button3
        )
    }
}

@Composable
fun PaxPresets(modifier: Modifier, paxValue: Int, maxPax: Int, onPaxChange: (Int) -> Unit) {
    // Fixed step sizes. Each is added to the current count and does not replace it.
    val values = listOf(2, 5, 10, 15)

    Row(
        modifier = modifier, horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each button gets an equal weight, so the four share the row width evenly after the 12dp
        // gaps.
        values.forEach { value ->
            PaxPresetButton(
                modifier = Modifier.weight(1f),
                value = value,
                isEnable = (paxValue + value) <= maxPax && maxPax > 0,
                onClick = onPaxChange
            )
        }
    }
}
