/*
 * Draws the info card shown for a completed order: a title row with a check icon, a divider, a
 * description text and a tappable "write to manager" row. The function keeps no state; the caller
 * gives the outer modifier for size and placement and the callback that runs when the help row is
 * tapped.
 */
package ru.obrorio.flighttaxi.modules.orders.prompt

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun CompleteOrderStatusPrompt(modifier: Modifier, onWriteManager: () -> Unit) {
    // The caller's modifier is applied first, then the blue rounded background, then the padding,
    // so the 16 by 12 dp inset lands inside the coloured area rather than around it.
    Column(
        modifier = modifier.background(
            color = Color(0xFF6678F7),
            shape = RoundedCornerShape(12.dp)
        ).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Because the row fills the width and uses SpaceBetween, the title stays at the left edge
        // and the check icon is pushed to the right edge.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        )
        {
            Text(text = stringResource(id = R.string.cmn_cmltd_txt), color = Color.White, style = MiraiTypography.header5)
            Image(painterResource(id = R.drawable.ic_check_circle), contentDescription = "")
        }
        // With the 12 dp spacer below, the divider sits a little closer to the header than to the
        // description.
        Spacer(modifier = Modifier.height(10.dp))
        Divider(color = Color(0xFF7C8BF8))
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(id = R.string.ordrscr_infoblock_cmltd_descr),
            color = Color.White,
            textAlign = TextAlign.Start,
            style = MiraiTypography.body2
        )
        Spacer(modifier = Modifier.height(8.dp))

        // This row has no width modifier, so the tap area covers only the icon and label. Taps
        // there call onWriteManager with no ripple effect.
        Row (
            modifier = Modifier.noRippleClickable { onWriteManager() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The white tint makes the help icon match the white label beside it.
            Image(
                painterResource(id = R.drawable.ic_order_need_help),
                contentDescription = "",
                colorFilter = ColorFilter.tint(Color.White)
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(R.string.cmn_writetomgr_btn),
                color = Color.White,
                style = MiraiTypography.button2
            )
        }
    }
}
