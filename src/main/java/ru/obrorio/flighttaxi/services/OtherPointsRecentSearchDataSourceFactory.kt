/*
 * Supplies an OtherPointsRecentSearchDataSource to a Kodein binding, giving it a single dependency
 * resolved from the binding's dkodein.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.recentSearch.OtherPointsRecentSearchDataSource

object OtherPointsRecentSearchDataSourceFactory: (NoArgSimpleBindingKodein<*>) -> OtherPointsRecentSearchDataSource {
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): OtherPointsRecentSearchDataSource {
        // The value comes from OtherPointsRecentSearchDataSourceFactoryAppSettingsType with tag
        // null and is passed by position as the first constructor argument.
        return OtherPointsRecentSearchDataSource(singleton.dkodein.Instance(type = TT(OtherPointsRecentSearchDataSourceFactoryAppSettingsType()), tag = null))
    }
}
