/*
 * Keeps one composable lambda with a ColumnScope receiver that draws a full-width block of fixed
 * 300 dp height.
 */
package ru.obrorio.flighttaxi.core.composeviews.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The lambda is an internal var, so code in the same module can replace it, and reads made after
 * that get the new one.
 */
object TitledSheetDialogContentSingletons {
    // Placeholder sheet body: a red full-width block
    internal var `lambda-1`: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp)
                .background(color = Color.Red),
        )
    }
}
