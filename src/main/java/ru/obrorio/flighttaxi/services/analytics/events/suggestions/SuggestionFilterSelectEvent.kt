/*
 * Turns a selected aircraft class into an analytics event, mapping its name to a fixed event name
 * at construction.
 */
package ru.obrorio.flighttaxi.services.analytics.events.suggestions

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent
import ru.obrorio.flighttaxi.services.network.models.res.AircraftClassWithImages

/**
 * aircraftClass stays readable on the event after construction; only its name feeds eventName.
 */
class SuggestionFilterSelectEvent(val aircraftClass: AircraftClassWithImages): BaseAnalyticsEvent {
    override val eventName: String

    init {
        // The name is trimmed first, so " Light " matches Light, but matching is otherwise exact
        // and case-sensitive: "light" or any unlisted class gives suggestsscr_unknown_selected.
        eventName = when (aircraftClass.name.trim()) {
            "Midsize" -> "suggestsscr_midsize_selected"
            "VIP airliner" -> "suggestsscr_vipairliner_selected"
            "Ultra-Long" -> "suggestsscr_ultralong_selected"
            "Heavy" -> "suggestsscr_heavy_selected"
            "Light" -> "suggestsscr_light_selected"
            "Very Light" -> "suggestsscr_verylight_selected"
            "Turboprop" -> "suggestsscr_turboprop_selected"
            "Super-Mid" -> "suggestsscr_supermid_selected"
            else -> "suggestsscr_unknown_selected"
        }
    }
}
