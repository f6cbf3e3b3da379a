package ru.obrorio.flighttaxi.modules.passengers.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * "Which documents are needed?" link under the ticket card; a tap opens the description sheet.
 */
@Composable
fun PassengerTicketDescriptionComponent(
    onClick: () -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier.noRippleClickable { onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(R.drawable.ic_question_sign), "")
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = stringResource(R.string.paxesscr_descr_btn),
            color = appBlueColor,
            style = MiraiTypography.button2
        )
    }
}
