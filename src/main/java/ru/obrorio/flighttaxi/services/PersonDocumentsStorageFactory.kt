/*
 * Supplies a PersonDocumentsStorageImpl to a Kodein binding.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.obrorio.flighttaxi.services.storages.PersonDocumentsStorageImpl

object PersonDocumentsStorageFactory: (NoArgSimpleBindingKodein<*>) -> PersonDocumentsStorageImpl {
    /**
     * The binding context goes unused, because the storage is constructed with no arguments.
     */
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): PersonDocumentsStorageImpl {
        return PersonDocumentsStorageImpl()
    }
}
