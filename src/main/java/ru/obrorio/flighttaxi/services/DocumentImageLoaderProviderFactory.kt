/*
 * Supplies a DocumentImageLoaderProvider to a Kodein binding, giving it a Context resolved from
 * the binding's dkodein.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.obrorio.flighttaxi.services.providers.DocumentImageLoaderProvider

object DocumentImageLoaderProviderFactory: (NoArgSimpleBindingKodein<*>) -> DocumentImageLoaderProvider {
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): DocumentImageLoaderProvider {
        // Unlike the App-tagged Context lookups in AppSettingsServiceFactory and
        // PermissionControllerFactory, this one uses tag null, so it needs an untagged Context
        // binding.
        return DocumentImageLoaderProvider(context = singleton.dkodein.Instance(type = TT(DocumentImageLoaderProviderFactoryContextType()), tag = null))
    }
}
