package ru.obrorio.flighttaxi.modules.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily

/**
 * Text slot for a row-scoped button. As a top-level val it is built once and the same lambda is
 * reused on every call.
 */
private val lambda1: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.emptysubscr_adddir_btn),
    fontSize = 14.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = montserratFamily)}
