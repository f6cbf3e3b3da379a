/*
 * Requires implementers to expose a lazy-list state for horizontal scrolling and a scroll state
 * for vertical scrolling.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState

interface ScrollStateHolder {
    val horizontalScroll: LazyListState
    val verticalScroll: ScrollState
}
