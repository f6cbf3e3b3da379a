/*
 * Reads the platform status bar height, applies it as top padding, and debounces view clicks.
 */
package ru.obrorio.flighttaxi.core.extensions

import android.content.Context
import android.view.View
import kotlin.math.abs

fun Context.getStatusBarHeight(): Int {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    // Zero when the platform dimension is not found.
    return if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else {
        0
    }
}

fun View.applyStatusBarOffset() {
    // Replaces all four paddings, so any left, right or bottom padding is reset to zero.
    setPadding(0, context.getStatusBarHeight(), 0, 0)
}

// Ignores clicks that come within 500 ms of the last handled one.
fun View.safeClickListener(block: () -> Unit) {
    var lastClickTime: Long = 0
    setOnClickListener {
        if (abs(lastClickTime - System.currentTimeMillis()) > 500) {
            lastClickTime = System.currentTimeMillis()
            block()
        }
    }

}
