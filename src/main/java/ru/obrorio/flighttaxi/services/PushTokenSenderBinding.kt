/*
 * Kodein binding factory that always returns a new PushTokenSenderWithoutRepetitions, needing
 * nothing from the container.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.obrorio.flighttaxi.services.pushtokens.PushTokenSenderWithoutRepetitions

internal object PushTokenSenderBinding : (NoArgSimpleBindingKodein<*>) -> PushTokenSenderWithoutRepetitions {
    override fun invoke(it: NoArgSimpleBindingKodein<*>): PushTokenSenderWithoutRepetitions {
        return PushTokenSenderWithoutRepetitions()
    }

}
