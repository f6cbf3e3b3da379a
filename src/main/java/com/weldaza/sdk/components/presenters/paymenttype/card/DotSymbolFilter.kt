/*
 * Caps the text at two dots: insertions containing a dot are dropped once the existing text
 * already holds two or more.
 */
package com.weldaza.sdk.components.presenters.paymenttype.card

import android.text.InputFilter
import android.text.Spanned

/**
 * Фильтр для ограничения ввода точки
 */
object DotSymbolFilter : InputFilter {
    override fun filter(src: CharSequence, start: Int, end: Int, dst: Spanned?, dstart: Int, dend: Int): CharSequence {
        // Если текста еще нет, неважно
        if(dst != null) {
            val destFilter = StringBuilder()

            // Считаем точки
            dst.forEach {
                if (it == '.') {
                    destFilter.append(it)
                }
            }

            // Example: "1.2" has one dot, so typing "." passes and gives "1.2."; typing another
            // "." after that is rejected.
            if(destFilter.length > 1) {
                val srcFilter = src.subSequence(start, end)
                if(srcFilter.contains(".")) return ""
            }
        }
        return src
    }
}
