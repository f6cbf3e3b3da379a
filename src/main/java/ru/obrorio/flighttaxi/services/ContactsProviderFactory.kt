/*
 * Builds a ContactsProvider from an Android context and a permission controller, both resolved
 * from the Kodein binding context.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.services.contats.ContactsProvider

internal object ContactsProviderFactory : (NoArgSimpleBindingKodein<*>) -> ContactsProvider {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): ContactsProvider {
        return ContactsProvider(
            context = with(kodein) {
                // The context comes from the binding tagged with App, so an untagged Context
                // binding would not match here.
                instance(tag = App)
            },
            permissionController = with(kodein) {
                // The permission controller is resolved without a tag.
                instance(tag = null)
            }
        )
    }
}
