/*
 * Defines composable row content that shows the update button's label text in the button1
 * typography style, for use inside a button row.
 */
package ru.obrorio.flighttaxi.modules.appblocking

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

internal val `lambda-1`: @Composable RowScope.() -> Unit =
    { Text(stringResource(R.string.updateappscr_update_btn), style = MiraiTypography.button1) }
