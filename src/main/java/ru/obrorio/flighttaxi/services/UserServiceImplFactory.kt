/*
 * Kodein factory that returns a new UserServiceImpl on each invocation. The service takes no
 * dependencies from the binding context.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.obrorio.flighttaxi.services.profile.UserServiceImpl

internal object UserServiceImplFactory : (NoArgSimpleBindingKodein<*>) -> UserServiceImpl {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): UserServiceImpl {
        return UserServiceImpl()
    }
}
