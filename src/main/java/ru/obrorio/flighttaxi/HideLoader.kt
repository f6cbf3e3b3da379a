/*
 * Dismisses the loader after the given delay, then clears its recorded start time.
 */
package ru.obrorio.flighttaxi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun RootBone.hideLoader(hideLoaderDelay: Long, callback: (() -> Unit)?) {
    delay(hideLoaderDelay)
    withContext(Dispatchers.Main) {
        dismiss(loaderBone)
        callback?.invoke()
    }
    // Runs only after the main-thread block returns, so the callback still sees the old start
    // time.
    showLoaderJobStartTime = null
}
