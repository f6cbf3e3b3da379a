/*
 * Holds three composable lambdas as top-level values, so each instance is created once and reused.
 * Each one draws a full-width Box of fixed height and solid colour. The first two take no
 * arguments and differ in height and colour. The third has a LazyItemScope receiver and an index
 * parameter, so it fits a lazy list's item content, and it draws a red block with rounded corners.
 */
package ru.obrorio.flighttaxi.core.composeviews.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal val lambda_1: @Composable () -> Unit =
    {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(Color.Yellow)
        )
    }

internal val lambda_2: @Composable () -> Unit =
    {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(152.dp)
                .background(Color.Red)
        )
    }

/**
 * The signature matches the itemContent parameter of LazyListScope.items(count, itemContent).
 */
@Suppress("UNUSED_PARAMETER")
internal val lambda_3: @Composable LazyItemScope.(index: Int) -> Unit =
    { index: Int ->
        Box(
            Modifier
                .fillMaxWidth()
                .height(148.dp)
                .background(Color.Red, RoundedCornerShape(12.0.dp))
        )
    }
