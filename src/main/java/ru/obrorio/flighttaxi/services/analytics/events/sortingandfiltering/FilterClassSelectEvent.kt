/*
 * Analytics event whose name is chosen from the aircraft class string passed to the constructor.
 */
package ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: выбор класса самолета ([FilterFragment])
 */
class FilterClassSelectEvent (className: String) : BaseAnalyticsEvent {
    /**
     * Case is ignored, but everything else must match exactly: "Super-Mid" gives
     * filterscr_supermid_selected, while "super mid" or " light" gives the unknown-class name.
     */
    override val eventName: String = when (className.lowercase()) {
        "light" -> "filterscr_light_selected"
        "super-mid" -> "filterscr_supermid_selected"
        "midsize" -> "filterscr_midsize_selected"
        "heavy" -> "filterscr_heavy_selected"
        "very light" -> "filterscr_verylight_selected"
        "turboprop" -> "filterscr_turboprop_selected"
        "ultra-long" -> "filterscr_ultralong_selected"
        "vip airliner" -> "filterscr_vipairliner_selected"
        else -> "filterscr_unknown_class_selected"
    }
}
