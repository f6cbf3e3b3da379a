package ru.obrorio.flighttaxi.modules.purchase.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.Velocity

/**
 * Passes the scrolling of a composable on to the View that holds it (a bottom sheet, say), but
 * only while canParentScroll is true; otherwise the parent View is left alone.
 */
@Composable
fun rememberViewInteropNestedScrollConnection(canParentScroll: () -> Boolean = { true }): NestedScrollConnection {
    val interop = rememberNestedScrollInteropConnection()
    val canScroll by rememberUpdatedState(canParentScroll)
    return remember(interop) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
                if (canScroll()) interop.onPreScroll(available, source) else Offset.Zero

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
                if (canScroll()) interop.onPostScroll(consumed, available, source) else Offset.Zero

            override suspend fun onPreFling(available: Velocity): Velocity =
                if (canScroll()) interop.onPreFling(available) else Velocity.Zero

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity =
                if (canScroll()) interop.onPostFling(consumed, available) else Velocity.Zero
        }
    }
}
