/*
 * Supplies an EmptyLegAdvertDataSource to a Kodein binding.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein

import ru.obrorio.flighttaxi.modules.purchase.datasources.EmptyLegAdvertDataSource

object EmptyLegAdvertDataSourceFactory: (NoArgSimpleBindingKodein<*>) -> EmptyLegAdvertDataSource {
    /**
     * The binding context is not read, because the data source is built with no arguments.
     */
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): EmptyLegAdvertDataSource {
        return EmptyLegAdvertDataSource()
    }
}
