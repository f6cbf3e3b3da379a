/*
 * Kodein factory that returns a new PinCodeServiceImpl on each invocation and never reads the
 * binding context.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.obrorio.flighttaxi.modules.pincodeauth.service.PinCodeServiceImpl

internal object PinCodeServiceImplFactory : (NoArgSimpleBindingKodein<*>) -> PinCodeServiceImpl {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): PinCodeServiceImpl = PinCodeServiceImpl()
}
