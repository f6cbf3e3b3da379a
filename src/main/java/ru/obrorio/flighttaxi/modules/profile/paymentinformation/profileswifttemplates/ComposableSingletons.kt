/*
 * Defines two reusable composable lambdas for the delete-template dialog, each rendering one
 * string resource as text in a theme typography style.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

// Title of the delete-template dialog
@Suppress("UNCHECKED_CAST")
internal val lambda_1 = composableLambdaInstance(
    key = 1784308220,
    tracked = false,
    block = @Composable {
        // stringResource is resolved when this composes, so the title follows the active
        // configuration; header6 styles it as a heading.
        Text(
            text = stringResource(R.string.tmplteditscr_dlttmpltpopup_title),
            style = MiraiTypography.header6,
        )
    }
) as @Composable () -> Unit

// Description of the delete-template dialog
@Suppress("UNCHECKED_CAST")
internal val lambda_2 = composableLambdaInstance(
    key = 2027845083,
    tracked = false,
    block = @Composable {
        // body1 instead of header6 styles the description as body text.
        Text(
            text = stringResource(R.string.tmplteditscr_dlttmpltpopup_descr),
            style = MiraiTypography.body1,
        )
    }
) as @Composable () -> Unit
