/*
 * Provides a ShuRemote whose base URL is the settingsUrl of the AppSettingsService bound in the
 * global Kodein container.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import pro.sollarex.shu.ShuRemote
import pro.sollarex.shu.ShuRemoteDefault
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService

/**
 * The lookup runs on first access to this object, so AppSettingsService must already be bound in
 * Kodein.global by then.
 */
object SettingsApiService: ShuRemote by ShuRemoteDefault(Kodein.global.direct.instance<AppSettingsService>().settingsUrl, 60000)
