/*
 * Shows a rounded confirmation card for deleting a passenger. The card has a trash icon, a title
 * and description from string resources, and cancel and delete text buttons. It holds no state and
 * only forwards taps to the onDismiss and onDelete callbacks. The caller decides when the card is
 * shown and what dismissing or deleting does. Both callbacks default to empty lambdas, so omitting
 * one leaves that button inert.
 */
package ru.obrorio.flighttaxi.modules.passengers.components.dialogs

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
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.composeviews.themes.appRed
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable

/**
 * The modifier goes only to the outer Surface, so callers set the card's size and placement while
 * the inner padding stays fixed.
 */
@Composable
fun DeletePassengerDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    onDelete: () -> Unit = {}
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(28.dp)
    ) {
        // There is no top padding here; the 26dp spacer below provides the gap above the icon.
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(26.dp))
            // The empty content description gives the icon no spoken label.
            Image(painter = painterResource(id = R.drawable.ic_md_trash), contentDescription = "")
            Spacer(modifier = Modifier.height(19.dp))
            Text(
                text = stringResource(id = R.string.mypaxesbtmsht_slctedpax_dltpaxpopup_title),
                color = Color.Black,
                fontSize = 24.sp,
                fontWeight = FontWeight.W400
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.mypaxesbtmsht_slctedpax_dltpaxpopup_descr),
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400
            )
            Spacer(modifier = Modifier.height(38.dp))
            // Arrangement.End pushes both buttons to the right edge, with cancel before delete and
            // 8dp between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Padding comes before noRippleClickable, so only the text's own bounds respond to
                // taps, not the surrounding 10dp and 12dp padding.
                Text(
                    text = stringResource(id = R.string.cmn_cncl_btn),
                    modifier = Modifier
                        .padding(vertical = 10.dp, horizontal = 12.dp)
                        .noRippleClickable { onDismiss() },
                    color = appBlueColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500
                )
                Spacer(modifier = Modifier.width(8.dp))
                // onDelete takes no arguments, so the caller must already know which passenger to
                // remove.
                Text(
                    text = stringResource(id = R.string.cmn_dlt_btn),
                    modifier = Modifier
                        .padding(vertical = 10.dp, horizontal = 12.dp)
                        .noRippleClickable { onDelete() },
                    color = appRed,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500
                )
            }
        }
    }
}
