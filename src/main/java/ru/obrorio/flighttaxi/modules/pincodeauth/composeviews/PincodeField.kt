/*
 * Shows PIN entry progress as four dots in a row, filling one dot per character already entered;
 * only the string's length matters, never the characters.
 */
package ru.obrorio.flighttaxi.modules.pincodeauth.composeviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor

@Composable
fun PincodeField(
	modifier: Modifier = Modifier,
	pincode: String = "",
) {
    Row(
        modifier = modifier,
		horizontalArrangement = Arrangement.spacedBy(14.dp),
		verticalAlignment = Alignment.Top,
    ) {
		// Always exactly four dots; a longer pincode shows all four filled and ignores the extra
		// characters.
		for (i in 0..3) {
			// Past the end this gives null, so pincode "12" yields two blue dots and two grey
			// ones.
			val indexedCharOrNull = pincode.getOrNull(i)

			val background =
				if (indexedCharOrNull === null) {
					Color(0xFFCCCDD9)
				} else {
					appBlueColor
				}

			Box(Modifier
				.size(12.dp)
				.background(
					background,
					RoundedCornerShape(6.dp),
				)
			)
		}
    }
}
