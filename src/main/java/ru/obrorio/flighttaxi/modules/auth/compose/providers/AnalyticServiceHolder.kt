/*
 * Wraps an optional analytics service so that a default holder can carry none.
 */
package ru.obrorio.flighttaxi.modules.auth.compose.providers

import ru.obrorio.flighttaxi.services.analytics.AnalyticsService

data class AnalyticServiceHolder(val service: AnalyticsService? = null)
