/*
 * Defines the sort choices for the empty-legs list, each tying display strings and an arrow icon
 * to a Sort field and an Order direction. sortingFromIntent looks entries up by that sort and
 * order pair, and the five pairs here are all distinct.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.sorting

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.services.network.models.Order
import ru.obrorio.flighttaxi.services.network.models.Sort

/**
 * @param bottomSheetTitleResId Название в bottom sheet'е сортировки
 *
 * @param titleResId Название в поле на экране списка свободников
 */
enum class SortingVariant(
    val bottomSheetTitleResId: Int,
    val titleResId: Int,
    val iconResId: Int,
    val sort: Sort,
    val order: Order
) {
    /**
     * Declared first, so it heads the bottom-sheet list, and it is also what sortingFromIntent
     * returns when the extras match no entry.
     */
    byLocation(
        bottomSheetTitleResId = R.string.allemptyscr_bylctn_btn,
        titleResId = R.string.allemptyscr_bylctn_btn,
        iconResId = R.drawable.ic_sort_up,
        sort = Sort.distance,
        order = Order.asc
    ),
    pricelth(
        bottomSheetTitleResId = R.string.cmn_lowestprc_txt,
        titleResId = R.string.cmn_lowestprc_txt,
        iconResId = R.drawable.ic_sort_up,
        sort = Sort.price,
        order = Order.asc
    ),
    /**
     * Entries with Order.desc use ic_sort_down and those with Order.asc use ic_sort_up.
     */
    pricehtl(
        bottomSheetTitleResId = R.string.cmn_highestprc_txt,
        titleResId = R.string.cmn_highestprc_txt,
        iconResId = R.drawable.ic_sort_down,
        sort = Sort.price,
        order = Order.desc
    ),
    /**
     * Here the two titles differ: the sheet shows allemptyscr_nearest_btn and the list field shows
     * date_nearest_sorting_indicator, and dateotn splits the same way.
     */
    datento(
        bottomSheetTitleResId = R.string.allemptyscr_nearest_btn,
        titleResId = R.string.date_nearest_sorting_indicator,
        iconResId = R.drawable.ic_sort_up,
        sort = Sort.departure_date,
        order = Order.asc
    ),
    dateotn(
        bottomSheetTitleResId = R.string.allemptyscr_farthest_btn,
        titleResId = R.string.date_farther_sorting_indocator,
        iconResId = R.drawable.ic_sort_down,
        sort = Sort.departure_date,
        order = Order.desc
    ),
}
