package ru.obrorio.flighttaxi.modules.profile.composecomponents

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable

/**
 * The text style of the subscription screen: Montserrat semibold at the given size.
 */
fun defaultStyle(size: TextUnit) = TextStyle(
    fontSize = size,
    fontWeight = FontWeight.SemiBold,
    fontFamily = montserratFamily
)

/**
 * A read-only field of the add-direction form: its title, the chosen value under it, and a tap that
 * opens the picker for it.
 */
@Composable
fun DirectionTextField(
    title: String,
    value: String?,
    openAirportSearch: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable { openAirportSearch() }
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = title,
            color = Color(0xFF9C9C9C),
            style = defaultStyle(size = 12.sp)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = value ?: "",
            color = Color.Black,
            style = defaultStyle(size = 14.sp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        HorizontalDivider(color = Color(0xFFf1f1f6))
    }
}
