/*
 * Draws a coloured notice plate for an InfoPlateType. The plate's colour and icon are chosen from
 * the type's subtype. The icon, a 6dp gap and the type's text in white sit in a single vertically
 * centred row. The row is padded 16dp from the screen sides and held below the status bar.
 */
@file:JvmName("RegistrationFragmentKt")

package ru.obrorio.flighttaxi.modules.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.statusInformation

@Composable
fun InfoPlateView(modifier: Modifier, type: InfoPlateType) {
    // Success uses green with the success icon. Information uses the theme's statusInformation
    // colour but the error icon. Any other type falls to red with the error icon.
    val backgroundColorAndResource = when (type) {
        is InfoPlateType.Success -> Pair(Color(0xFF2BB354), R.drawable.ic_info_plate_success)
        is InfoPlateType.Information -> Pair(statusInformation, R.drawable.ic_info_plate_error)
        else -> Pair(Color(0xFFEE7069), R.drawable.ic_info_plate_error)
    }
    Row(
        modifier = modifier
            .noRippleClickable {}
            .padding(horizontal = 16.dp)
            .statusBarsPadding()
            .fillMaxWidth()
            .background(backgroundColorAndResource.first, RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = painterResource(id = backgroundColorAndResource.second),
            contentDescription = "",
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = type.text,
            style = MiraiTypography.body2,
            color = Color.White,
        )
    }
}
