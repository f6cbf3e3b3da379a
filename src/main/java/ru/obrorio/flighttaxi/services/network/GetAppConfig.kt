/*
 * Defines a read-only resource for remote configuration at "/settings.json". It uses
 * SettingsApiService directly rather than the ApiService resolved from Kodein.
 */
package ru.obrorio.flighttaxi.services.network

import pro.sollarex.shu.kodable.getDecoder
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.operations.Listable
import pro.sollarex.shu.resource.ro

import ru.obrorio.flighttaxi.core.config.RemoteConfigEnv
import ru.obrorio.flighttaxi.core.config.RemoteConfigEnvKodable

/**
 * The RemoteConfigEnv decoder is wrapped with digInto on the ".envoironments" path, and that path
 * must match the key spelling in the settings document.
 */
object GetAppConfig: ShuROResource<RemoteConfigEnv> by ro ( SettingsApiService,
  path = "/settings.json",
  decoder = RemoteConfigEnvKodable.getDecoder ( ).digInto ( ".envoironments" )
), Listable
