/*
 * Draws a 52dp-high rounded button with centered white text, where isEnabled chooses both the fill
 * color and whether a click handler is attached at all. The caller's modifier is applied first, so
 * its padding or width sits outside the colored background, and the preview shows one enabled
 * instance.
 */
package ru.obrorio.flighttaxi.core.composeviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun MiraiBlueButton(
    modifier: Modifier,
    buttonText: String,
    buttonTextStyle: TextStyle = MiraiTypography.button1,
    isEnabled: Boolean = true,
    onClick: () -> Unit

) {
    // Enabled buttons use the shared appBlueColor, and disabled ones use a fixed color literal
    // instead.
    val buttonColor = when (isEnabled) {
        true -> appBlueColor
        false -> Color(0x332640C9)
    }
    // A disabled button gets no click handling at all
    val clickModifier = when (isEnabled) {
        true -> Modifier.noRippleClickable {
            onClick.invoke()
        }

        false -> Modifier
    }
    // The click modifier is chained after the background, so the tappable area matches the colored
    // rounded box rather than any outer padding.
    Box(
        modifier = modifier
            .height(52.dp)
            .background(color = buttonColor, shape = RoundedCornerShape(12.dp))
            .then(clickModifier),
        contentAlignment = Alignment.Center
    ) {
        // The text stays white whether or not the button is enabled.
        Text(
            text = buttonText,
            color = Color.White,
            style = buttonTextStyle
        )
    }
}

/**
 * Shows the default style and enabled state with a no-op click.
 */
@Preview(showBackground = true)
@Composable
fun BlueBtnPreview() {
    MiraiBlueButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        buttonText = "text Text",
        onClick = {}
    )
}
