package ru.obrorio.flighttaxi.core.delegates

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Класс делегата, реализующего [CoroutineScope].
 * По умолчанию создается с [Dispatchers.Main]
 *
 * @param startDispatcher стартовый [CoroutineDispatcher]
 */
class CoroutineScopeDelegate(startDispatcher: CoroutineDispatcher = Dispatchers.Main) : CoroutineScope {
    /**
     * A plain Job means one failed child cancels the scope, and every later launch from it is then
     * cancelled too.
     */
    override val coroutineContext: CoroutineContext = startDispatcher + Job()
}
