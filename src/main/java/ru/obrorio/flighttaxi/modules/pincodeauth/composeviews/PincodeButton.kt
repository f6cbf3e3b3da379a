/*
 * Draws one round keypad key that shows a text label and hands that same label back to onClick
 * when tapped.
 */
package ru.obrorio.flighttaxi.modules.pincodeauth.composeviews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.interFamily

@Composable
fun PincodeButton(
	modifier: Modifier = Modifier,
	value: String = "1",
	onClick: (String) -> Unit = {},
) {
    // A 38dp corner radius is more than half of the 75dp side, so the key renders as a circle;
    // clickable passes value itself, so one handler can serve every digit key.
    Box(
		modifier = modifier
			.size(75.dp)
			.background(
				Color(0xFFEDEDF5),
				RoundedCornerShape(38.dp)
			)
			.clickable { onClick(value) },
		contentAlignment = Alignment.Center
	) {
		Text(
			text = value,
			fontFamily = interFamily,
			fontWeight = FontWeight.W400,
			fontSize = 36.sp,
		)
	}
}
