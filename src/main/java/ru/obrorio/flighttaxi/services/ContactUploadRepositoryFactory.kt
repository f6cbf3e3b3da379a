/*
 * Builds a ContactUploadRepository by pulling its user service and its data provider from the
 * Kodein binding context. Both lookups ask for untagged bindings, so the container needs untagged
 * bindings of both parameter types.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.services.contats.ContactUploadRepository

internal object ContactUploadRepositoryFactory : (NoArgSimpleBindingKodein<*>) -> ContactUploadRepository {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): ContactUploadRepository {
        return ContactUploadRepository(
            userService = with(kodein) {
                // No type argument is given, so the requested type is inferred from the
                // constructor parameter.
                instance(tag = null)
            },
            dataProvider = with(kodein) {
                instance(tag = null)
            }
        )
    }
}
