/*
 * Provides a main-dispatcher coroutine scope whose context carries a Choreographer-driven frame
 * clock for frame-timed suspend calls.
 */
package ru.obrorio.flighttaxi.core.delegates

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiFrameClock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Класс делегата, реализующего [CoroutineScope]
 * с кастомным [AndroidUiFrameClock]
 */
class MonotonicCoroutineScopeDelegate : CoroutineScope {
    /**
     * Choreographer.getInstance() requires the constructing thread to have a looper.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.Main + AndroidUiFrameClock(Choreographer.getInstance())
}
