package ru.obrorio.flighttaxi.modules.profile

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.obrorio.flighttaxi.core.extensions.dp

/**
 * Puts a gap below every row of a vertical list but the last.
 */
class SpaceItemDecoration(private val space: Int = 8.dp) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) outRect.bottom = space
    }
}

/**
 * Puts a gap after every item of a horizontal list but the last.
 */
class HorizontalSpaceItemDecoration(private val space: Int = 8.dp) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) outRect.right = space
    }
}
