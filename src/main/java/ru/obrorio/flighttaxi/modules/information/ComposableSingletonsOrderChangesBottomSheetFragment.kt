/*
 * Defines reusable content for an OK button: its label text in the app's button typography, placed
 * inside a button's row.
 */
package ru.obrorio.flighttaxi.modules.information

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

internal val okButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "OK", style = MiraiTypography.button1)
}
