/*
 * Draws a white card with a red-tinted outline that tells the user an order was declined and
 * offers a way to write to a manager. The layout runs top to bottom: a header row with the title
 * and an attention icon, a divider, a description, and a tappable "write to manager" row. The card
 * holds no state; its only output is the callback fired from that last row.
 */
package ru.obrorio.flighttaxi.modules.orders.prompt

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * The caller sets size and placement through modifier, since the card applies no width of its own;
 * onWriteManager runs only when the bottom row is tapped.
 */
@Composable
fun DeclineOrderStatusPrompt(
    modifier: Modifier,
    onWriteManager: () -> Unit,
) {
    // Modifier order matters here: background and border share one 12dp shape so their corners
    // line up, and padding comes last so the content sits inside the outline rather than under it.
    Column(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(12.dp))
            .border(1.dp, Color(0xFFEE7069), RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // fillMaxWidth gives SpaceBetween spare room to work with, which pins the title to the
        // left and the icon to the right edge.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.cmn_declined_txt),
                color = Color.Black, style = MiraiTypography.header5
            )
            Image(
                painter = painterResource(R.drawable.ic_attention_new),
                contentDescription = ""
            )
        }

        Spacer(modifier = Modifier.height(10.dp))

        Divider(color = Color(0xFFFFE9E9))

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            stringResource(R.string.ordrscr_infoblock_declined_descr),
            color = Color.Black,
            textAlign = TextAlign.Start,
            style = MiraiTypography.body2
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Only this row reacts to taps, with no ripple; it does not fill the width, so the touch
        // area covers just the icon and label.
        Row(
            Modifier.noRippleClickable {
                onWriteManager()
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_order_need_help),
                contentDescription = ""
            )
            // The 4dp gap separates the help icon from the blue link-style label.
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                stringResource(R.string.cmn_writetomgr_btn),
                color = appBlueColor,
                style = MiraiTypography.button2
            )
        }
    }
}
