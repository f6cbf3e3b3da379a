/*
 * Shows a rounded card that asks the user whether to delete a photo and offers cancel and delete
 * text buttons. It keeps no state and does no deleting: each button only calls its callback. Both
 * callbacks default to empty lambdas, so unless the caller passes them the buttons do nothing. The
 * caller also decides when the card is shown or hidden.
 */
package ru.obrorio.flighttaxi.modules.passengers.components.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.composeviews.themes.appRed
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable

@Composable
fun DeletePhotoDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit = {}
) {
    // The caller's modifier is applied only to this outer Surface, so any size or placement passed
    // in affects the card and not the padded content inside it.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(28.dp),
    ) {
        // The padding covers the sides and bottom only; the space above the title comes from the
        // 26dp spacer below.
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(26.dp))
            Text(
                "Delete photo?",
                color = Color.Black,
                fontSize = 24.sp,
                fontWeight = FontWeight.W400
            )
            // This 38dp gap separates the title from the buttons.
            Spacer(modifier = Modifier.height(38.dp))
            // Arrangement.End pushes both buttons to the right edge, with cancel placed before
            // delete.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    stringResource(R.string.cancelString),
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 10.dp)
                        .noRippleClickable {
                            // Cancel only reports the choice through onDismiss.
                            onDismiss()
                        },
                    color = appBlueColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500
                )
                // An 8dp gap keeps the two padded buttons apart.
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    stringResource(R.string.delete),
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 10.dp)
                        .noRippleClickable {
                            // Delete only reports the choice through onConfirm; the caller carries
                            // out the removal.
                            onConfirm()
                        },
                    color = appRed,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500
                )
            }
        }
    }
}
