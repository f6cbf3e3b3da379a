/*
 * Builds a WhatsAppMessagingService whose only dependency is a context taken from the Kodein
 * binding context.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.services.messaging.WhatsAppMessagingService

internal object WhatsAppMessagingServiceFactory : (NoArgSimpleBindingKodein<*>) -> WhatsAppMessagingService {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): WhatsAppMessagingService {
        return WhatsAppMessagingService(
            context = with(kodein) {
                // The lookup is untagged, so it does not use the App-tagged context binding.
                instance(tag = null)
            }
        )
    }
}
