/*
 * Builds AppSettingsServiceImpl from an Android Context and a SharedPreferences instance, both
 * resolved from the binding's dkodein through type tokens.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsServiceImpl

object AppSettingsServiceFactory : (NoArgSimpleBindingKodein<*>) -> AppSettingsServiceImpl {
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): AppSettingsServiceImpl {
        // The Context is requested under tag App, so it resolves the binding registered with that
        // tag, not an untagged Context. The SharedPreferences lookup uses no tag.
        return AppSettingsServiceImpl(
            context = singleton.dkodein.Instance(type = TT(AppSettingsServiceFactoryContextType()), tag = App),
            preferences = singleton.dkodein.Instance(type = TT(AppSettingsServiceFactorySharedPreferencesType()), tag = null)
        )
    }
}
