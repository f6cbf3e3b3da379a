/*
 * Supplies an EmptyLegsFirstPointRecentSearchDataSource to a Kodein binding, giving it the
 * untagged AppSettingsService resolved from the binding's dkodein.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.recentSearch.EmptyLegsFirstPointRecentSearchDataSource

object EmptyLegsFirstPointRecentSearchDataSourceFactory: (NoArgSimpleBindingKodein<*>) -> EmptyLegsFirstPointRecentSearchDataSource {
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): EmptyLegsFirstPointRecentSearchDataSource {
        // The settings service is passed by position, so it must stay the data source's first
        // constructor parameter.
        return EmptyLegsFirstPointRecentSearchDataSource(singleton.dkodein.Instance(type = TT(EmptyLegsFirstPointRecentSearchDataSourceFactoryAppSettingsType()), tag = null))
    }
}
