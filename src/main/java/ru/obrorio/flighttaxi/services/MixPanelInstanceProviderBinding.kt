/*
 * Kodein binding factory that builds a MixPanelInstanceProvider from the container's Context.
 */
package ru.obrorio.flighttaxi.services

import android.content.Context
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.services.analytics.MixPanelInstanceProvider

internal object MixPanelInstanceProviderBinding : (NoArgSimpleBindingKodein<*>) -> MixPanelInstanceProvider {
    override fun invoke(it: NoArgSimpleBindingKodein<*>): MixPanelInstanceProvider {
        // Uses the untagged Context, unlike PackageInfoBinding, which asks for the one bound under
        // App.Companion.
        return MixPanelInstanceProvider(it.instance<Context>())
    }
}
