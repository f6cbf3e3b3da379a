package ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: выбор UI-блока фильтрации "Цена до, $" ([FilterFragment])
 */
class FilterChangePriceToEvent : BaseAnalyticsEvent {
    /**
     * Key sent when the maximum price block of the filter is selected.
     */
    override val eventName: String = "filterscr_priceto_selected"
}
