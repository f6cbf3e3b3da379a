/*
 * Done-button label; the RowScope receiver restricts calls to row content, such as a button's.
 */
package ru.obrorio.flighttaxi.modules.search.time

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.DoneButtonText() {
    Text(text = "Готово")
}
