/*
 * Kodein binding factory that creates a SwiftTemplateRepository needing nothing from the
 * container; every invoke returns a new object.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.obrorio.flighttaxi.services.repositories.swift.SwiftTemplateRepository

internal object SwiftTemplateRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> SwiftTemplateRepository {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): SwiftTemplateRepository {
        return SwiftTemplateRepository()
    }
}
