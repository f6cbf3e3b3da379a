/*
 * Kodein binding factory that creates a MemoryLogger set up to accept Network entries.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import pro.sollarex.astaroth.MemoryLogger
import pro.sollarex.shu.Network

internal object MemoryLoggerBinding : (NoArgSimpleBindingKodein<*>) -> MemoryLogger {
    override fun invoke(it: NoArgSimpleBindingKodein<*>): MemoryLogger {
        return MemoryLogger().apply {
            // Entries already in allowedTypes are kept, because addAll only appends Network to
            // them.
            config.allowedTypes.addAll(listOf(Network))
        }
    }
}
