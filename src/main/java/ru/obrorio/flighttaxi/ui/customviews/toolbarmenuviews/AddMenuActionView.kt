/*
 * Toolbar action view showing the blue plus icon, built when the view is attached to a window
 * rather than at construction.
 */
package ru.obrorio.flighttaxi.ui.customviews.toolbarmenuviews

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.extensions.dp

class AddMenuActionView(context: Context) : FrameLayout(context) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val image = ImageView(context)
        // Padding is converted from dp, so it scales with screen density.
        setPadding(0, 0, 16.dp, 0)

        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_blue_plus)
        image.setImageDrawable(drawable)
        addView(image)
    }
}
