/*
 * Lets composables read an analytics holder whose default holds no service.
 */
package ru.obrorio.flighttaxi.modules.auth.compose.providers

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalAnalyticService: ProvidableCompositionLocal<AnalyticServiceHolder> = compositionLocalOf { AnalyticServiceHolder() }
