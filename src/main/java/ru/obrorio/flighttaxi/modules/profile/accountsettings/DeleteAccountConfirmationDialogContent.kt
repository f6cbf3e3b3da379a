/*
 * Draws the body of an account-deletion confirmation dialog, which has a trash icon, a centered
 * title, a description and a right-aligned row with a delete action and a cancel action. The class
 * is built with two callbacks, and calling the instance as a composable renders the content. A tap
 * on each action only forwards to its callback. The dialog holds no state, so whether it closes
 * depends on what those callbacks do.
 */
package ru.obrorio.flighttaxi.modules.profile.accountsettings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.composeviews.themes.appRed
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * Holds only the two callbacks and neither shows nor closes the dialog on its own.
 */
internal class DeleteAccountConfirmationDialogContent(
    private val onDelete: () -> Unit,
    private val onCancel: () -> Unit,
) {
    /**
     * The operator invoke lets a caller render the content by calling the instance like a
     * function, for example content() inside a dialog's content slot.
     */
    @Composable
    operator fun invoke() {
        // The 24dp bottom padding has no top counterpart, so the 26dp spacer below sets the gap
        // above the icon.
        Column(
            modifier = Modifier.padding(horizontal = 24.dp).padding(bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(26.dp))
            // The empty contentDescription gives accessibility services no label for the icon.
            Image(
                painter = painterResource(id = R.drawable.ic_md_trash),
                contentDescription = "",
            )
            Spacer(modifier = Modifier.height(19.dp))
            Text(
                text = stringResource(id = R.string.acctsettscr_dltprflpopup_title),
                color = Color.Black,
                textAlign = TextAlign.Center,
                style = MiraiTypography.headlineSmall,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Unlike the title, this text sets no textAlign, so wrapped lines stay start-aligned.
            Text(
                text = stringResource(id = R.string.acctsettscr_dltprflpopup_descr),
                color = Color.Black,
                style = MiraiTypography.bodyMedium,
            )

            Spacer(modifier = Modifier.height(38.dp))

            // Arrangement.End pushes both actions to the right edge, with delete placed first and
            // cancel last.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // Delete is drawn in appRed and cancel in appBlueColor, with the same size and
                // weight.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 10.dp)
                        .noRippleClickable {
                            // This runs on every tap, and nothing here stops repeated taps from
                            // calling onDelete more than once.
                            onDelete()
                        },
                    text = stringResource(id = R.string.cmn_dlt_btn),
                    color = appRed,
                    fontWeight = FontWeight.W500,
                    fontSize = 14.sp,
                )

                // This 8dp gap plus each label's 12dp horizontal padding leaves 12 + 8 + 12 = 32dp
                // between the two label texts.
                Spacer(modifier = Modifier.width(8.dp))

                Text(
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 10.dp)
                        .noRippleClickable {
                            // This only forwards the tap, and any dismissal comes from the
                            // caller's onCancel.
                            onCancel()
                        },
                    text = stringResource(id = R.string.cmn_cncl_btn),
                    color = appBlueColor,
                    fontWeight = FontWeight.W500,
                    fontSize = 14.sp
                )
            }
        }
    }
}
