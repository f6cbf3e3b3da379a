/*
 * Subclasses Kodein's TypeReference to capture AnalyticsService as a generic type token.
 */
package ru.obrorio.flighttaxi

import org.kodein.di.TypeReference

import ru.obrorio.flighttaxi.services.analytics.AnalyticsService

class AnalyticsServiceType : TypeReference<AnalyticsService>() {
}
