/*
 * Holds a composable lambda in RowScope that shows the localized request_invoice text in
 * MiraiTypography.button1 style, for use as a row content slot such as a button label.
 */
package ru.obrorio.flighttaxi.modules.purchase

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

object `ComposableSingletons$BillingInfoBottomSheetKt` {
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.request_invoice),
            style = MiraiTypography.button1
        )
    }
}
