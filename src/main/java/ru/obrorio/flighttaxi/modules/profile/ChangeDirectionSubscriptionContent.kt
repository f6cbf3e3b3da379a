/*
 * A bottom-sheet body that asks the user to confirm a subscription change and reports the answer
 * through one callback. It sits inside BaseBottomSheetDialogContent with 16dp side padding. An
 * upper column centres an image, a title and a description, and the confirm button and cancel text
 * sit below it. The confirm button calls onChange(true) and the cancel text calls onChange(false).
 * The composable keeps no state and never closes the sheet itself, so the caller decides what each
 * answer does.
 */
package ru.obrorio.flighttaxi.modules.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.composeviews.dialogs.BaseBottomSheetDialogContent
import ru.obrorio.flighttaxi.core.composeviews.themes.appRed
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.textPrimary

@Composable
fun ChangeDirectionSubscriptionContent(onChange: (Boolean) -> Unit) {
    BaseBottomSheetDialogContent(modifier = Modifier
        .fillMaxSize()
        .padding(start = 16.dp, end = 16.dp)) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Weight 1f gives this column all the height left after the button, spacers and cancel
            // text are measured. The image and texts stay centred in that free space and the
            // actions stay pinned to the bottom of the sheet.
            Column(modifier = Modifier
                .fillMaxWidth()
                .weight(weight = 1f),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center) {
                Image(painter = painterResource(id = R.drawable.ic_change_pic),
                    contentDescription = "",
                    modifier = Modifier
                        .height(height = 88.dp)
                        .width(width = 88.dp))
                Spacer(modifier = Modifier.height(height = 24.dp))
                Text(
                    text = stringResource(id = R.string.cmn_chgsub_txt),
                    color = textPrimary,
                    textAlign = TextAlign.Center,
                    style = MiraiTypography.header3,
                )
                Spacer(modifier = Modifier.height(height = 8.dp))
                Text(text = stringResource(id = R.string.emptysubscr_chgsubbtmsht_descr),
                    color = textPrimary,
                    textAlign = TextAlign.Center,
                    style = MiraiTypography.body3)
            }
            MiraiBlueButton(modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(id = R.string.change_subscription_string),
                onClick = {
                    onChange(true)
                })
            Spacer(modifier = Modifier.height(height = 16.dp))
            // Padding comes before clickable in the chain, so the tap area is the text's box
            // inside the 8dp padding, not the padded outer bounds.
            Text(modifier = Modifier
                .fillMaxWidth()
                .padding(all = 8.dp)
                .clickable { onChange(false) },
                text = stringResource(id = R.string.cancelString),
                color = appRed,
                textAlign = TextAlign.Center,
                style = MiraiTypography.button1)
            // This trailing gap keeps the cancel text 24dp above the sheet's bottom edge.
            Spacer(modifier = Modifier.height(height = 24.dp))
        }
    }
}
