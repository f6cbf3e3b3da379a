/*
 * Draws the body of the not-enough-money sheet: a handle bar, a title, an explanation and one
 * full-width button. The explanation and the button label depend on whether the account's type is
 * Corporate.
 */
package ru.obrorio.flighttaxi.core.dialogs.bottomsheets.notenoughmoney

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.services.network.models.res.Account
import ru.obrorio.flighttaxi.ui.customviews.PaymentMethodType
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.dividerLight

@Composable
fun NotEnoughMoneyDialogContent(
    modifier: Modifier,
    account: Account,
    onClick: () -> Unit,
) {
    // Corporate accounts get text asking them to pick another payment method, and every other type
    // gets top-up text.
    val notEnoughFundsDescription = if (account.type == PaymentMethodType.Corporate) {
        stringResource(R.string.not_enough_fundsselect_other_payment_method)
    } else {
        stringResource(R.string.not_enough_funds_top_up)
    }
    // In the same way, Corporate shows an OK label and other types show a top-up label. The same
    // onClick runs in both cases, so the caller decides what a press does.
    val buttonText = if (account.type == PaymentMethodType.Corporate) {
        stringResource(R.string.cmn_ok_txt)
    } else {
        stringResource(R.string.miraimthdbtmsht_topup_btn)
    }

    // The caller's modifier comes first, followed by 16dp padding on each side, 12dp on top and
    // 32dp at the bottom.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(top = 12.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A 40 by 6 dp bar with 3dp rounded corners in the divider color, centered by the column.
        Box(
            modifier = Modifier
                .size(width = 40.dp, height = 6.dp)
                .background(color = dividerLight, shape = RoundedCornerShape(3.dp))
        )

        // Equal 20dp gaps separate the handle bar, title, description and button.
        Spacer(modifier = Modifier.height(20.dp))

        Text(
            text = stringResource(id = R.string.miraimthdbtmsht_title),
            style = MiraiTypography.header3,
        )

        Spacer(modifier = Modifier.height(20.dp))

        Text(
            text = notEnoughFundsDescription,
            style = MiraiTypography.body1,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(20.dp))

        // The button fills the full width and passes each press on to onClick.
        MiraiBlueButton(
            buttonText = buttonText,
            modifier = Modifier.fillMaxWidth(), onClick = { onClick() }
        )
    }
}
