/*
 * Draws the add-passenger-from-profile control for one order leg: an icon and, only while the leg
 * is Active, a text label. An enabled flag is recomputed on every recomposition. It decides both
 * the grey-or-blue styling and whether a tap reaches onClick, so the caller's callback never fires
 * for a full leg, a non-Active leg, or a profile with no secondary person.
 */
package ru.obrorio.flighttaxi.modules.passengers.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg
import ru.obrorio.flighttaxi.services.network.models.req.LegStatus
import ru.obrorio.flighttaxi.services.network.models.res.PersonType
import ru.obrorio.flighttaxi.services.storages.PersonStorage
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun AddPassengerFromProfileComponent(
    modifier: Modifier,
    leg: ConfirmOrderLeg,
    onClick: () -> Unit
) {
    val activeColor = appBlueColor
    val inactiveColor = Color(0xFFD2D5DB)
    // Free seats left, a secondary profile person exists and the leg is active
    val isActive = leg.passengers.size < leg.pax.toInt() && PersonStorage.data.any { it.type == PersonType.Secondary } && leg.status == LegStatus.Active
    // Label visibility depends only on the leg status, not on free seats, so an Active but full
    // leg still shows the label, only greyed out. The derived state is remembered without a key,
    // so it is built from the leg seen at first composition.
    val isVisible by remember { derivedStateOf { leg.status == LegStatus.Active } }

    Row(
        modifier = modifier
            .noRippleClickable {
                // The click modifier stays attached, and taps on an inactive control are dropped
                // here; e.g. pax 3 with 3 passengers gives 3 < 3, which is false, so nothing
                // happens.
                if (isActive) {
                    onClick()
                }
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_add_passenger),
            contentDescription = "",
            colorFilter = if (!isActive) {
                ColorFilter.tint(inactiveColor)
            } else null
        )

        if (isVisible) {
            Spacer(modifier = Modifier.width(6.dp))

            Text(
                text = stringResource(id = R.string.paxesscr_addfromprfl_btn),
                style = MiraiTypography.button2,
                color = if (isActive) activeColor else inactiveColor
            )
        }
    }
}
