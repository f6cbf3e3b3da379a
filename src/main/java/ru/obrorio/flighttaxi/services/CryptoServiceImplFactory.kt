/*
 * Kodein factory that returns a new CryptoServiceImpl on each invocation. The binding context goes
 * unused because the constructor takes no dependencies.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.obrorio.flighttaxi.modules.pincodeauth.crypto.CryptoServiceImpl

internal object CryptoServiceImplFactory : (NoArgSimpleBindingKodein<*>) -> CryptoServiceImpl {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): CryptoServiceImpl {
        return CryptoServiceImpl()
    }
}
