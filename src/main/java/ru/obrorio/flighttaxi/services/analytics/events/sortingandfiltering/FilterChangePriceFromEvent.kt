package ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: выбор UI-блока фильтрации "Цена от, $" ([FilterFragment])
 */
class FilterChangePriceFromEvent : BaseAnalyticsEvent {
    /**
     * Key sent when the minimum price block of the filter is selected.
     */
    override val eventName: String = "filterscr_pricefrom_selected"
}
