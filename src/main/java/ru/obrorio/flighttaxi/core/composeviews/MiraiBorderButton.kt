/*
 * Draws a fixed-height outlined button whose border and label share one color, plus a preview of
 * it. The enabled flag chooses that color and decides whether a tap handler is attached at all.
 */
package ru.obrorio.flighttaxi.core.composeviews

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun MiraiBorderButton(
    modifier: Modifier,
    buttonText: String,
    isEnabled: Boolean = true,
    onClick: () -> Unit,
) {
    // This one value colors both the border and the text, so changing either state's color changes
    // both parts together.
    val colorButton = if (isEnabled) appBlueColor else Color(0x332640C9)
    // The caller's modifier comes first, so padding from it sits outside the border. The click
    // modifier is added only when enabled, so a disabled button never calls onClick.
    Box(
        modifier = modifier
            .height(52.dp)
            .border(2.dp, colorButton, RoundedCornerShape(12.dp))
            .background(Color.White, RoundedCornerShape(12.dp))
            .then(if (isEnabled) Modifier.noRippleClickable { onClick.invoke() } else Modifier),
        contentAlignment = Alignment.Center
    ) {
        Text(text = buttonText, color = colorButton, style = MiraiTypography.button2)
    }
}

@Preview
@Composable
fun BorderButtonPreview() {
    // The preview relies on the default isEnabled of true and passes an empty trailing lambda as
    // onClick.
    MiraiBorderButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        buttonText = "text Text"
    ) {

    }
}
