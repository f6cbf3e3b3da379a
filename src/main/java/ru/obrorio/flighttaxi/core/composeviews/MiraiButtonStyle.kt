package ru.obrorio.flighttaxi.core.composeviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable

/**
 * Looks of a text button: FILLED50 is a pill filled with the text colour at a tenth of its opacity.
 */
enum class MiraiButtonStyle {
    FILLED50,
}

/**
 * A text button sized by its label.
 */
@Composable
fun MiraiButton(
    modifier: Modifier,
    text: String,
    style: MiraiButtonStyle,
    textStyle: TextStyle,
    onClick: () -> Unit,
) {
    val fill = when (style) {
        MiraiButtonStyle.FILLED50 -> textStyle.color.copy(alpha = 0.1f)
    }
    Box(
        modifier = modifier
            .height(40.dp)
            .background(fill, RoundedCornerShape(50))
            .noRippleClickable(onClick)
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, style = textStyle)
    }
}
