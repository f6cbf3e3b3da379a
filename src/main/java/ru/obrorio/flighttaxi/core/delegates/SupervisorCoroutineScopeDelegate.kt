package ru.obrorio.flighttaxi.core.delegates

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Класс делегата, реализующего [CoroutineScope].
 * По умолчанию создается с [Dispatchers.Main]
 *
 * @param startDispatcher стартовый [CoroutineDispatcher]
 */
class SupervisorCoroutineScopeDelegate(startDispatcher: CoroutineDispatcher = Dispatchers.Main) : CoroutineScope {
    /**
     * SupervisorJob keeps one child's failure from cancelling siblings or the scope itself, so
     * later launches still run.
     */
    override val coroutineContext: CoroutineContext = startDispatcher + SupervisorJob()
}
