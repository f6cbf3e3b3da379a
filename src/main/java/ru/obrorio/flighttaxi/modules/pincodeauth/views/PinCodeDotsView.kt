/*
 * A row of PIN dots in which a dot's enabled state marks a filled position. Adding a digit enables
 * the first disabled dot, and deleting one disables the last enabled dot. Attaching to a window
 * clears all dots. showErrorState swaps every background to the error drawable, and releaseEnabled
 * restores the selector background and clears the dots.
 */
package ru.obrorio.flighttaxi.modules.pincodeauth.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import ru.obrorio.flighttaxi.R

class PinCodeDotsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_pincode_points, this, true)
        orientation = HORIZONTAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        children.forEach {
            it.isEnabled = false
        }
    }

    fun releaseEnabled() {
        children.forEach {
            it.setBackgroundResource(R.drawable.pincode_point_selector)
            it.isEnabled = false
        }
    }

    fun showErrorState() {
        children.forEach {
            it.setBackgroundResource(R.drawable.pincode_point_error)
        }
    }

    fun digitalWasAdded() {
        // With four dots and two filled, this enables the third dot, and when all are filled
        // nothing changes.
        val disabledPoint = children.find { !it.isEnabled }
        disabledPoint?.let { anyPoint ->
            anyPoint.isEnabled = true
        }
    }

    fun digitalWasDeleted() {
        // Walks all children so the last enabled dot is the one kept, and when none are enabled
        // nothing is cleared.
        var enPoint: View? = null
        children.forEach { point ->
            if (point.isEnabled) {
                enPoint = point
            }
        }
        enPoint?.let { point ->
            point.isEnabled = false
        }
    }
}
