/*
 * Kodein binding factory that builds a ProfileAvatarLoaderProvider from the untagged Context in
 * the container.
 */
package ru.obrorio.flighttaxi.services

import android.content.Context
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.core.composeviews.ProfileAvatarLoaderProvider

internal object ProfileAvatarLoaderProviderBinding : (NoArgSimpleBindingKodein<*>) -> ProfileAvatarLoaderProvider {
    override fun invoke(it: NoArgSimpleBindingKodein<*>): ProfileAvatarLoaderProvider {
        // Whichever Context is bound without a tag is passed through, with no check of its kind.
        return ProfileAvatarLoaderProvider(it.instance<Context>())
    }
}
