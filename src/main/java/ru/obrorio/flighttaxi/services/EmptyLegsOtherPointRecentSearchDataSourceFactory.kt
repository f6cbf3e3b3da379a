/*
 * Supplies an EmptyLegsOtherPointRecentSearchDataSource to a Kodein binding, built the same way as
 * the first-point version, from the untagged AppSettingsService.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.recentSearch.EmptyLegsOtherPointRecentSearchDataSource

object EmptyLegsOtherPointRecentSearchDataSourceFactory: (NoArgSimpleBindingKodein<*>) -> EmptyLegsOtherPointRecentSearchDataSource {
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): EmptyLegsOtherPointRecentSearchDataSource {
        // The settings service is passed by position, so it must stay the data source's first
        // constructor parameter.
        return EmptyLegsOtherPointRecentSearchDataSource(singleton.dkodein.Instance(type = TT(EmptyLegsOtherPointRecentSearchDataSourceFactoryAppSettingsType()), tag = null))
    }
}
