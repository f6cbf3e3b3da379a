/*
 * Kodein binding factory that assembles RemoteConfig from app settings and an environment
 * repository; ApiServiceBinding in turn depends on the RemoteConfig built here.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.core.config.RemoteConfig
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.repositories.envoironments.IEnvoironmentRepository

internal object RemoteConfigBinding : (NoArgSimpleBindingKodein<*>) -> RemoteConfig {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): RemoteConfig {
        // Asks for the IEnvoironmentRepository interface rather than MiraiEnvoironmentRepository,
        // so the container needs a binding for the interface type.
        return RemoteConfig(kodein.instance<AppSettingsService>(), kodein.instance<IEnvoironmentRepository>())
    }
}
