/*
 * Supplies a PaymentSdkLauncherImpl to a Kodein binding.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.obrorio.flighttaxi.core.delegates.implementations.PaymentSdkLauncherImpl

object PaymentSdkLauncherFactory: (NoArgSimpleBindingKodein<*>) -> PaymentSdkLauncherImpl {
    /**
     * The binding context is ignored, because the launcher is built with no arguments.
     */
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): PaymentSdkLauncherImpl {
        return PaymentSdkLauncherImpl()
    }
}
