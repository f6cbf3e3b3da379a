/*
 * Kodein binding factory that builds the FirstPointRecentSearchDataSource for route search,
 * passing it the AppSettingsService from the container.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.recentSearch.FirstPointRecentSearchDataSource

internal object FirstPointRecentSearchDataSourceBinding : (NoArgSimpleBindingKodein<*>) -> FirstPointRecentSearchDataSource {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): FirstPointRecentSearchDataSource {
        // AppSettingsService must already be bound, or resolving this binding fails when the
        // instance is requested.
        return FirstPointRecentSearchDataSource(kodein.instance<AppSettingsService>())
    }
}
