/*
 * Renders bottom-sheet content for the individual seat option: a square picture, a centered title
 * and description, and two full-width buttons stacked beneath them. The composable keeps no state.
 * Each button tap is reported to the caller through `onClick` with one
 * `IndividualSeatClickContext` value, and the caller decides what happens next, such as dismissing
 * the sheet.
 */
package ru.obrorio.flighttaxi.core.dialogs.bottomsheets.seatsinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBorderButton
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.textPrimary

/**
 * `goodIdea` is passed for the first button and `noThanks` for the second, once per tap.
 */
@Composable
fun IndividualSeatsInfoContent(
    modifier: Modifier = Modifier,
    onClick: (context: IndividualSeatClickContext) -> Unit,
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
    ) {
        Spacer(modifier = Modifier.height(48.dp))
        // With `aspectRatio(1.0f)` after `fillMaxWidth`, the height equals the padded width; on a
        // 360dp-wide sheet that gives a 328dp square. A null content description marks the image
        // as decorative for accessibility services.
        Image(
            painter = painterResource(id = R.drawable.seat_img),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.0f)
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Title and description take the remaining height above the buttons
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1.0f)
        ) {
            // Both texts wrap inside a fixed 288dp width centered in the column, so line breaks do
            // not change with screen width.
            Text(
                text = stringResource(R.string.indivseatbtmsht_title),
                modifier = Modifier
                    .width(288.dp)
                    .align(Alignment.CenterHorizontally),
                color = textPrimary,
                style = MiraiTypography.header3,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.indivseatbtmsht_descr),
                modifier = Modifier
                    .width(288.dp)
                    .align(Alignment.CenterHorizontally),
                color = textPrimary,
                style = MiraiTypography.body3,
                textAlign = TextAlign.Center
            )
        }
        // Because the block above is weighted, this button group is pushed to the bottom of the
        // sheet when there is spare height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp)
        ) {
            MiraiBorderButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.indivseatbtmsht_answ1),
                onClick = { onClick(IndividualSeatClickContext.goodIdea) },
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The label comes from a banner string resource while the tap still reports
            // `noThanks`.
            MiraiBorderButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.banner_rateorfdbk_answ1),
                onClick = { onClick(IndividualSeatClickContext.noThanks) },
            )
        }
    }
}
