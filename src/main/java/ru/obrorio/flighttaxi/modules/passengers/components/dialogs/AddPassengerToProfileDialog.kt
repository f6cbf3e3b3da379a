/*
 * Builds stateless dialog content: a rounded surface with an icon, a title and a description from
 * app resources, stacked above two right-aligned text actions. Nothing here shows or hides the
 * dialog. Each action only calls the lambda passed in, so the caller owns the visibility state and
 * must close the dialog from onDismiss or onConfirm.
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
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable

/**
 * The caller's modifier goes only to the outer Surface, so size, position and background set by
 * the host apply to the card. The inner column keeps its own padding.
 */
@Composable
fun AddPassengerToProfileDialog(
    modifier: Modifier, onDismiss: () -> Unit, onConfirm: () -> Unit
) {
    Surface(
        modifier = modifier, shape = RoundedCornerShape(28.dp)
    ) {
        // There is no top padding; the 26.dp spacer below supplies the top gap, while horizontal
        // and bottom padding are both 24.dp.
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(26.dp))

            Image(
                painterResource(R.drawable.ic_add_passenger_grey),
                contentDescription = ""
            )

            Spacer(Modifier.height(19.dp))

            Text(
                stringResource(R.string.mypaxesbtmsht_slctedpax_savepaxpopup_title),
                color = Color.Black,
                fontSize = 24.sp,
                fontWeight = FontWeight.W400
            )

            Spacer(Modifier.height(16.dp))

            Text(
                stringResource(R.string.mypaxesbtmsht_slctedpax_savepaxpopup_descr),
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400
            )

            // This 65.dp gap is the largest in the column and separates the text block from the
            // action row.
            Spacer(Modifier.height(65.dp))
            // With Arrangement.End both actions sit at the right edge in source order, so cancel
            // ends up left of save, 8.dp apart.
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Tapping cancel only forwards to onDismiss and changes no state here.
                Text(
                    stringResource(R.string.cmn_cncl_btn),
                    Modifier
                        .padding(horizontal = 12.dp, vertical = 10.dp)
                        .noRippleClickable { onDismiss() },
                    color = appBlueColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500
                )

                Spacer(Modifier.width(8.dp))

                // Save only forwards to onConfirm. The actual saving and the closing of the dialog
                // happen in the caller.
                Text(
                    stringResource(R.string.cmn_save_btn), Modifier
                        .padding(horizontal = 12.dp, vertical = 10.dp)
                        .noRippleClickable { onConfirm() },
                    color = appBlueColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500
                )
            }
        }
    }
}
