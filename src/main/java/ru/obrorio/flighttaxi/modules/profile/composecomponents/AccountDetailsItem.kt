/*
 * Renders one tappable account-details row, with a top divider, an icon, a title and a chevron,
 * all driven by an AccountDetail. A tap passes the detail itself to its own onClick, and repeat
 * taps that come too fast are dropped.
 */
package ru.obrorio.flighttaxi.modules.profile.composecomponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.dividerLight
import ru.obrorio.flighttaxi.ui.theme.textPrimary

@Composable
fun AccountDetailsItem(modifier: Modifier, detail: AccountDetail) {
    Box(
        modifier
            .height(53.dp)
            .composed {
                // Remembered inside composed, so the throttle timestamp survives recomposition;
                // starting at 0 means the first tap always passes.
                var lastClickTime by remember { mutableStateOf(0L) }
                // With indication null, taps show no ripple; a remembered interaction source is
                // supplied alongside it.
                clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = null,
                    onClick = {
                        // Ignore repeated clicks within 300 ms
                        val currentClickTime = System.currentTimeMillis()
                        if(currentClickTime - lastClickTime >=
                            300L
                        ) {
                            detail.onClick(detail)
                            // Only accepted taps move the window: taps at 1000, 1200 and 1350 ms
                            // fire at 1000 and 1350, because 1200 is just 200 ms after the last
                            // accepted tap.
                            lastClickTime = currentClickTime
                        }
                    }
                )
            },
        contentAlignment = Alignment.Center) {
        // Pinned to the top edge so each stacked row draws its separator above itself.
        HorizontalDivider(modifier = Modifier.align(Alignment.TopStart), color = dividerLight)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = detail.iconResId),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Weight 1f gives the title the leftover width, which pushes the chevron to the row's
            // end.
            Text(text = stringResource(detail.titleResId), color = textPrimary,
                modifier = Modifier.weight(1f),
                style = MiraiTypography.button3)
            // The back arrow, turned 180 degrees, serves as a forward chevron.
            Image(
                painter = painterResource(id = R.drawable.ic_toolbar_back),
                contentDescription = null,
                modifier = Modifier.rotate(180f)
            )
        }
    }
}

@PreviewLightDark
@Composable
fun AccountDetailsItemPreview() {
    // Uses the payment-information detail with a no-op click handler.
    AccountDetailsItem(modifier = Modifier.fillMaxWidth(), detail = AccountDetail.PaymentInformation(onClick = {}))
}
