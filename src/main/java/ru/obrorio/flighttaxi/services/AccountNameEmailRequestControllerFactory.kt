/*
 * Builds an AccountNameEmailRequestControllerImpl for a Kodein no-arg binding by resolving its app
 * settings and user service from the binding's dkodein. Each dependency is looked up by a
 * TypeReference subclass, so its generic type survives at runtime, and with a null tag.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.obrorio.flighttaxi.modules.profile.accountsettings.controllers.AccountNameEmailRequestControllerImpl

object AccountNameEmailRequestControllerFactory : (NoArgSimpleBindingKodein<*>) -> AccountNameEmailRequestControllerImpl {
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): AccountNameEmailRequestControllerImpl {
        // Both lookups use tag null, so they need untagged AppSettingsService and UserService
        // bindings. If either is not bound, Kodein raises its error here, when the binding first
        // calls the factory.
        return AccountNameEmailRequestControllerImpl(
            appSettings = singleton.dkodein.Instance(type = TT(AccountNameEmailRequestControllerFactoryAppSettingsType()), tag = null),
            userService = singleton.dkodein.Instance(type = TT(AccountNameEmailRequestControllerFactoryUserServiceType()), tag = null)
        )
    }
}
