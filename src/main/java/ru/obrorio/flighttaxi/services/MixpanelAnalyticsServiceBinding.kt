/*
 * Kodein binding factory for MixpanelAnalyticsService, layered on the MixPanelInstanceProvider
 * that MixPanelInstanceProviderBinding can supply.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.services.analytics.MixPanelInstanceProvider
import ru.obrorio.flighttaxi.services.analytics.MixpanelAnalyticsService

internal object MixpanelAnalyticsServiceBinding : (NoArgSimpleBindingKodein<*>) -> MixpanelAnalyticsService {
    override fun invoke(it: NoArgSimpleBindingKodein<*>): MixpanelAnalyticsService {
        // Resolving this requires a MixPanelInstanceProvider binding, and through it the Context
        // that provider is built with.
        return MixpanelAnalyticsService(it.instance<MixPanelInstanceProvider>())
    }
}
