/*
 * Connects nested scrolling to a CustomToolbarState. After the child content has scrolled, any
 * leftover vertical delta grows or shrinks the collapsing content height. The state clamps the
 * result.
 */
package ru.obrorio.flighttaxi.core.composeviews.toolbar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class CustomToolbarScrollBehavior(
    val state: CustomToolbarState,
) {
    val nestedScrollConnection = object : NestedScrollConnection {
        override fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource,
        ): Offset {
            val prevHeight = state.collapsingContentHeight
            // Subtracting makes an upward leftover (negative y) grow the height. For example, a
            // height of 100 with y = -30 becomes 130, capped at the limit.
            state.collapsingContentHeight = prevHeight - available.y
            // Reporting zero consumption leaves the whole leftover for parent connections.
            return Offset.Zero
        }
    }
}
