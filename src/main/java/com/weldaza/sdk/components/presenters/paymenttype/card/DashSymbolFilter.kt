/*
 * Lets at most one dash reach the field: once the existing text holds a dash, any insertion
 * containing another dash is dropped whole.
 */
package com.weldaza.sdk.components.presenters.paymenttype.card

import android.text.InputFilter
import android.text.Spanned

/**
 * Фильтр для ограничения ввода дефиса
 */
object DashSymbolFilter : InputFilter {
    override fun filter(
        src: CharSequence,
        start: Int,
        end: Int,
        dst: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // Если текста еще нет, неважно
        if (dst != null) {
            val destFilter = StringBuilder()

            // Считаем дефисы
            dst.forEach {
                if (it == '-') {
                    destFilter.append(it)
                }
            }

            // All of dst is counted, including a selected range being replaced, so overwriting all
            // of "12-3" with "-" is also rejected.
            if (destFilter.isNotEmpty()) {
                val srcFilter = src.subSequence(start, end)
                if (srcFilter.contains("-")) {
                    return ""
                }
            }
        }
        return src
    }
}
