/*
 * Holds one shared composable lambda that draws the localized value text in tab-bar typography.
 * Callers reuse this single instance instead of creating a new one per composition.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.filtering

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

object `ComposableSingletons$FilterPaxSettingsFragmentKt` {
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.cmn_value_txt),
            style = MiraiTypography.tabBar,
        )
    }
}
