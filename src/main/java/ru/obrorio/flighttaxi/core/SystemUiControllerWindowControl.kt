/*
 * Window-backed SystemUiController that snapshots the window's flags, status-bar color and system
 * UI visibility at construction, makes the status bar transparent on demand, and writes the
 * snapshot back on restore.
 */
package ru.obrorio.flighttaxi.core

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

open class SystemUiControllerWindowControl(private val window: Window) : SystemUiController {

    /**
     * Captured once here, so restore returns to the state at construction.
     */
    private val initialFlags: Int = window.attributes?.flags ?: 0
    private val statusBarColor: Int = window.statusBarColor
    private val initialViewFlags: Int = window.decorView.systemUiVisibility

    override fun makeStatusBarTransparent() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun restoreStatusBar() {
        // The mask equals the saved flags, so each initially set flag is set again, while flags
        // added later stay.
        window.setFlags(initialFlags, initialFlags)
        window.decorView.systemUiVisibility = initialViewFlags
        window.statusBarColor = statusBarColor
    }
}
