package ru.obrorio.flighttaxi.modules.profile.topup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.composeviews.dialogs.BaseBottomSheetDialogContent
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * Asks the user to top up the account; the button opens the top-up screen.
 */
@Composable
internal fun TopUpNotificationBottomSheetContent(modifier: Modifier, onTopUpClick: () -> Unit) {
    val click = remember(onTopUpClick) { TopUpNotificationOnClick(onTopUpClick) }
    BaseBottomSheetDialogContent(modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = stringResource(R.string.cmn_topuprqst_txt), style = MiraiTypography.header3)
            Spacer(Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.prflscr_topupuracct_cta),
                style = MiraiTypography.body2,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(24.dp))
            MiraiBlueButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.miraimthdbtmsht_topup_btn),
                onClick = click
            )
        }
    }
}
