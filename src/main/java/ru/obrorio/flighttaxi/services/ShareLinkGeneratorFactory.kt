/*
 * Kodein factory that returns a new ShareLinkGenerator on each invocation. The generator takes no
 * dependencies from the binding context.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.obrorio.flighttaxi.services.links.ShareLinkGenerator

internal object ShareLinkGeneratorFactory : (NoArgSimpleBindingKodein<*>) -> ShareLinkGenerator {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): ShareLinkGenerator {
        return ShareLinkGenerator()
    }
}
