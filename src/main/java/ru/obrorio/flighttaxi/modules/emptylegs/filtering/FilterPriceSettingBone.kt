/*
 * Holds the starting price filter for the price screen. On applyFilter it hands the chosen filter
 * to onConfirm, then goes back.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.filtering

import pro.sollarex.bones.Phalanx
import pro.sollarex.bones.extensions.goBack

class FilterPriceSettingBone(
    val initialPriceFilter: PriceFilter = PriceFilter.EMPTY,
    val onConfirm: (priceFilter: PriceFilter) -> Unit,
) : Phalanx() {

    override val seed = { FilterPriceSettingsFragment() }

    fun applyFilter(filter: PriceFilter) {
        onConfirm(filter)
        goBack()
    }
}
