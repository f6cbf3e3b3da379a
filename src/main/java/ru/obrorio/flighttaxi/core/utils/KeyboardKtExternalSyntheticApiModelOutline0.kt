/*
 * Wraps the NotificationChannel constructor with the NewApi lint check suppressed; the no-argument
 * m does nothing.
 */
package ru.obrorio.flighttaxi.core.utils

import android.annotation.SuppressLint
import android.app.NotificationChannel

@SuppressLint("NewApi")
object KeyboardKtExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun m(
        id: String,
        name: CharSequence,
        importance: Int,
    ): NotificationChannel =
        NotificationChannel(id, name, importance)

    @JvmStatic
    fun m() {}
}
