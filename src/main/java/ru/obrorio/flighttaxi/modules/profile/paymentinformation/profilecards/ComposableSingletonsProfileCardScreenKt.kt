/*
 * Holds a composable lambda that shows a localized string resource in body1 typography.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profilecards

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * As an object, it creates the lambda once and shares it with all callers, and the internal var
 * lets code in the same module replace it.
 */
object ComposableSingletonsProfileCardScreenKt {
    // Description text of the "delete card" dialog
    internal var `lambda-1`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.pmntinfoscr_mycardstabswitch_dltcardpopup_descr),
            style = MiraiTypography.body1
        )
    }
}
