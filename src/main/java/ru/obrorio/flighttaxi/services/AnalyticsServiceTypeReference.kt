/*
 * Subclassing Kodein's TypeReference keeps the AnalyticsService type for lookups at runtime.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TypeReference
import ru.obrorio.flighttaxi.services.analytics.AnalyticsService

class AnalyticsServiceTypeReference : TypeReference<AnalyticsService>()
