/*
 * Subclassing Kodein's TypeReference keeps the MixPanelInstanceProvider type for lookups at
 * runtime.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TypeReference
import ru.obrorio.flighttaxi.services.analytics.MixPanelInstanceProvider

class MixPanelInstanceProviderTypeReference : TypeReference<MixPanelInstanceProvider>()
