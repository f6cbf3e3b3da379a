/*
 * Subclassing Kodein's TypeReference keeps the RemoteConfig type for lookups at runtime.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TypeReference
import ru.obrorio.flighttaxi.core.config.RemoteConfig

class RemoteConfigTypeReference : TypeReference<RemoteConfig>()
