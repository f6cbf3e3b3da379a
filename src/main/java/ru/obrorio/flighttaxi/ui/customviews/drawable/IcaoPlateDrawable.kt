/*
 * A Drawable that fills its bounds with a rounded rectangle in one colour, which is chosen at
 * construction, and takes its corner radii in dp.
 */
package ru.obrorio.flighttaxi.ui.customviews.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

import ru.obrorio.flighttaxi.core.extensions.dp

class IcaoPlateDrawable(plateColor: Int, private val cornerRadius: Int):
    Drawable() {
    private val paint = Paint()

    init {
        paint.color = plateColor
    }

    /**
     * The horizontal radius is always 10 dp, while the vertical radius is cornerRadius converted
     * through the dp extension.
     */
    override fun draw(canvas: Canvas) = canvas.drawRoundRect(RectF(bounds), 10.dp.toFloat(), cornerRadius.dp.toFloat(), paint)
    override fun setAlpha(alpha: Int) { }
    override fun setColorFilter(colorFilter: ColorFilter?) { }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.UNKNOWN
}
