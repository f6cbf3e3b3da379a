/*
 * Same attach-time icon view as AddMenuActionView, with the drawable resource id passed in by the
 * caller.
 */
package ru.obrorio.flighttaxi.ui.customviews.toolbarmenuviews

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import ru.obrorio.flighttaxi.core.extensions.dp

class MenuActionView(
    context: Context,
    private val menuActionDrawable: Int
) :
    FrameLayout(context) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val image = ImageView(context)
        setPadding(0, 0, 16.dp, 0)

        // An unknown resource id makes getDrawable throw, and only at attach time, not in the
        // constructor.
        val drawable = ContextCompat.getDrawable(context, menuActionDrawable)
        image.setImageDrawable(drawable)
        addView(image)
    }
}
