/*
 * Renders a rounded blue card with refund-status texts from string resources: a title row with a
 * check icon, a divider, a description and a tappable help row. The composable holds no state. The
 * caller must pass the modifier, which has no default, and receives taps through onWriteManager.
 */
package ru.obrorio.flighttaxi.modules.orders.prompt

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
fun RefundOrderStatusPrompt(
    modifier: Modifier,
    onWriteManager: () -> Unit,
) {
    // The background comes before the padding, so the colour and rounded shape cover the 12/16 dp
    // inset too; swapping the two would leave the inset outside the card.
    Column(
        modifier = modifier
            .background(
                color = Color(0xff6678f7),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(
                vertical = 12.dp,
                horizontal = 16.dp
            )
    ) {
        // SpaceBetween only spreads items because the row fills the width, which puts the title at
        // the start edge and the check icon at the end edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.cmn_refund_txt),
                style = MiraiTypography.header5,
                color = Color.White
            )

            Image(
                painter = painterResource(id = R.drawable.ic_check_circle),
                contentDescription = ""
            )
        }

        // The gap above the divider is 10 dp and the gap below it is 12 dp.
        Spacer(modifier = Modifier.height(10.dp))

        Divider(
            color = Color(0xFF7C8BF8)
        )

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = stringResource(id = R.string.ordrscr_infoblock_refund_decsr),
            style = MiraiTypography.body2,
            color = Color.White,
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(8.dp))

        // This is the only tappable part of the card. The row wraps its content, so the tap area
        // spans only the icon, the 4 dp gap and the label, not the full card width.
        Row(
            modifier = Modifier.noRippleClickable(onWriteManager),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tint draws this icon white whatever colours the drawable has, so it matches the
            // label next to it.
            Image(
                painter = painterResource(id = R.drawable.ic_order_need_help),
                contentDescription = "",
                colorFilter = ColorFilter.tint(Color.White)
            )

            Spacer(modifier = Modifier.width(4.dp))

            Text(
                text = stringResource(id = R.string.cmn_writetomgr_btn),
                style = MiraiTypography.button2,
                color = Color.White
            )
        }
    }
}
