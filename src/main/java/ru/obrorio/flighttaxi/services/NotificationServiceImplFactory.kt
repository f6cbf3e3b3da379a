/*
 * Builds a NotificationServiceImpl from a context and a notification manager, both taken from
 * untagged Kodein bindings.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.services.notification.NotificationServiceImpl

internal object NotificationServiceImplFactory : (NoArgSimpleBindingKodein<*>) -> NotificationServiceImpl {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): NotificationServiceImpl {
        return NotificationServiceImpl(
            context = with(kodein) { instance(tag = null) },
            notificationManager = with(kodein) { instance(tag = null) }
        )
    }
}
