/*
 * Supplies a NearByLocationDataSource to a Kodein binding.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.nearByLocation.NearByLocationDataSource

object NearByLocationDataSourceFactory: (NoArgSimpleBindingKodein<*>) -> NearByLocationDataSource {

    /**
     * The binding context goes unused, because the data source takes no constructor arguments.
     */
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): NearByLocationDataSource {
        return NearByLocationDataSource()
    }
}
