/*
 * Renders an account-details section as a top-aligned column: an uppercase, dimmed title, then
 * five fixed rows. Each row gets an AccountDetail variant built with a lambda that passes its
 * argument straight to the caller's onClick, so all rows share one click handler.
 */
package ru.obrorio.flighttaxi.modules.profile.composecomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.textDim

@Composable
fun AccountDetailsComponent(
    modifier: Modifier,
    onClick: (detail: AccountDetail) -> Unit
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The header row is 48dp high with a 16dp start inset, and the title sits vertically
        // centred at the start edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(start = 16.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // uppercase() is applied to the resolved string, without regard to locale, so the
            // resource text itself can stay in normal case.
            Text(
                text = stringResource(id = R.string.prflscr_acctdtls_sectiontitle).uppercase(),
                color = textDim,
                style = MiraiTypography.header6
            )
        }
        // The order of these calls is the on-screen row order.
        AccountDetailsItem(modifier = Modifier.fillMaxWidth(), detail = AccountDetail.PaymentInformation { onClick(it) })
        AccountDetailsItem(modifier = Modifier.fillMaxWidth(), detail = AccountDetail.HotOffers { onClick(it) })
        AccountDetailsItem(modifier = Modifier.fillMaxWidth(), detail = AccountDetail.Coupons { onClick(it) })
        AccountDetailsItem(modifier = Modifier.fillMaxWidth(), detail = AccountDetail.TermsAndConditions { onClick(it) })
        AccountDetailsItem(modifier = Modifier.fillMaxWidth(), detail = AccountDetail.RateUs { onClick(it) })
    }
}
