/*
 * Kodein binding factory that builds a PicassoProvider from the container's untagged Context and
 * AppSettingsService.
 */
package ru.obrorio.flighttaxi.services

import android.content.Context
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.core.picasso.PicassoProvider
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService

internal object PicassoProviderBinding : (NoArgSimpleBindingKodein<*>) -> PicassoProvider {
    override fun invoke(it: NoArgSimpleBindingKodein<*>): PicassoProvider {
        // Both dependencies must be bound; they are resolved in argument order, Context first.
        return PicassoProvider(it.instance<Context>(), it.instance<AppSettingsService>())
    }
}
