/*
 * Draws one route point field as a row with an icon and a text, where the text is the chosen
 * location or a placeholder, and colours show whether the field is active and filled.
 */
package ru.obrorio.flighttaxi.modules.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation
import ru.obrorio.flighttaxi.ui.theme.buttonInactive
import ru.obrorio.flighttaxi.ui.theme.textDim
import ru.obrorio.flighttaxi.ui.theme.textPrimary
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun RoutePointInput(
    modifier: Modifier,
    location: SearchLocation?,
    direction: PointInputType,
    isActive: Boolean = true,
    onClick: (PointInputType) -> Unit
) {
    Row(
        modifier = modifier.then(
            if (isActive) {
                Modifier.noRippleClickable {
                    onClick(direction)
                }
            } else {
                // The plain Modifier adds nothing, so taps on an inactive field do nothing.
                Modifier
            }
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(direction.inputIcon),
            contentDescription = null,
            colorFilter = if (!isActive) ColorFilter.tint(buttonInactive) else null
        )
        Spacer(
            modifier = Modifier.width(4.dp)
        )
        // With no location yet, the placeholder for this direction is shown.
        val hint = location?.getFieldString() ?: stringResource(direction.placeHolderResId)
        Text(
            text = hint,
            color = when {
                // This check comes first, so an inactive field that has a location is still shown
                // in buttonInactive.
                !isActive -> buttonInactive
                location != null -> textPrimary
                else -> textDim
            },
            style = MiraiTypography.button3
        )
    }
}
