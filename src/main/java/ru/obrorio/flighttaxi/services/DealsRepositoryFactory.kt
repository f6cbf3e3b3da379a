/*
 * Kodein factory that returns a new DealsRepository on each invocation, without reading anything
 * from the binding context.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.obrorio.flighttaxi.services.repositories.deals.DealsRepository

internal object DealsRepositoryFactory : (NoArgSimpleBindingKodein<*>) -> DealsRepository {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): DealsRepository {
        return DealsRepository()
    }
}
