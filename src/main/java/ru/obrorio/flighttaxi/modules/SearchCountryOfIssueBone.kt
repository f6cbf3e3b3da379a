package ru.obrorio.flighttaxi.modules

import pro.sollarex.bones.extensions.goBack

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.navigation.NavigationStackPresentable
import ru.obrorio.flighttaxi.services.network.models.res.Country

/**
 * Country-of-issue picker for a document; the callback gets the chosen country, then the screen
 * closes.
 */
class SearchCountryOfIssueBone(
    val callback: (Country) -> Unit
) : ContextedPhalanx(), NavigationStackPresentable {
    override val seed: () -> SearchCountryOfIssueFragment = { SearchCountryOfIssueFragment() }
    override val fragmentTitle = getString(R.string.cmn_issuingctry_txt)

    fun selectCountry(country: Country) {
        callback(country)
        goBack()
    }
}
