/*
 * Compose-observable height of a collapsible toolbar region. The limit starts at the constructor
 * value, but the current height starts at 0. Every write to the height is clamped to the range 0
 * to the limit. collapsedFraction derives the ratio from both values, so composables reading it
 * recompose as either changes.
 */
package ru.obrorio.flighttaxi.core.composeviews.toolbar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class CustomToolbarState(
    collapsingContentInitialHeight: Float,
) {
    var collapsingContentHeightLimit: Float by mutableStateOf(
        value = collapsingContentInitialHeight,
    )

    /**
     * The backing MutableState lets the property keep a custom clamping setter while staying
     * observable.
     */
    private var _collapsingContentHeight: MutableState<Float> = mutableStateOf(value = 0f)
    var collapsingContentHeight: Float
        get() = _collapsingContentHeight.value
        set(newOffset) {
            // With a limit of 200, setting 250 stores 200 and setting -10 stores 0. Lowering the
            // limit later does not re-clamp the stored value.
            _collapsingContentHeight.value = newOffset.coerceIn(
                minimumValue = 0f,
                maximumValue = collapsingContentHeightLimit,
            )
        }

    /**
     * A height of 50 with a limit of 200 gives 0.25. A zero limit yields 0 instead of dividing by
     * zero.
     */
    val collapsedFraction: Float
        get() = if (collapsingContentHeightLimit != 0f) {
            collapsingContentHeight / collapsingContentHeightLimit
        } else {
            0f
        }
}
