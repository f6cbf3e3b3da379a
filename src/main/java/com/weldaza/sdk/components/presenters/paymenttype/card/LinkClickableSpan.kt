/*
 * Clickable span that draws in the theme's primary tint without underline and forwards clicks to
 * the listener held in the pair.
 */
package com.weldaza.sdk.components.presenters.paymenttype.card

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.weldaza.sdk.components.ThemeManager

/**
 * Кликабельная ссылка для запуска переданного обработчика
 * @param link пара значений, вторым из которых является обработчик нажатия
 */
class LinkClickableSpan(private val link: Pair<String, View.OnClickListener>) : ClickableSpan() {
    override fun onClick(view: View) {
        // Moving the cursor to 0 clears any selection left by the tap; the casts need a TextView
        // with Spannable text.
        Selection.setSelection((view as TextView).text as Spannable, 0)
        view.invalidate()
        link.second.onClick(view)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ThemeManager.getInstance().theme.primaryTintColor
        ds.isUnderlineText = false
    }
}
