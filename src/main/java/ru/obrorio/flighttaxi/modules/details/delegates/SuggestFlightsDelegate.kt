/*
 * Callback contract letting a suggestion screen ask its host to open passenger, date or time
 * editors for one leg.
 */
package ru.obrorio.flighttaxi.modules.details.delegates

import ru.obrorio.flighttaxi.services.network.models.req.SuggestionLeg

interface SuggestFlightsDelegate {
    fun showPaxSettingsScreen(leg: SuggestionLeg)
    fun showDepartureDateScreen(leg: SuggestionLeg)
    fun showDepartureTimeScreen(leg: SuggestionLeg)
}
