package ru.obrorio.flighttaxi.modules.purchase

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import pro.sollarex.bones.Activeness
import pro.sollarex.bones.BoneStateValue
import pro.sollarex.bones.extensions.present
import pro.sollarex.bones.extensions.show
import ru.obrorio.flighttaxi.modules.details.SuggestAircraftDetailBone
import ru.obrorio.flighttaxi.modules.purchase.datasources.EmptyLegAdvert
import ru.obrorio.flighttaxi.modules.purchase.emptyleg.EmptyLegSuggestBone
import ru.obrorio.flighttaxi.modules.screenshotblocker.ShareScreenShotLinkBone
import ru.obrorio.flighttaxi.modules.screenshotblocker.ShareScreenShotLinkDelegate
import ru.obrorio.flighttaxi.modules.screenshotblocker.ShareScreenshotLinkViewModel
import ru.obrorio.flighttaxi.modules.search.deleagtes.route.SearchRouteDelegate
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.SuccessFlightSearchEvent
import ru.obrorio.flighttaxi.services.analytics.events.SuggestsScreenOpenEvent
import ru.obrorio.flighttaxi.services.analytics.events.screenshots.ScreenshotSuggestsScreen
import ru.obrorio.flighttaxi.services.analytics.events.suggestions.SuggestionFilterSelectEvent
import ru.obrorio.flighttaxi.services.analytics.events.suggestions.SuggestionsListEmptyLegBannerClickEvent
import ru.obrorio.flighttaxi.services.network.models.res.AircraftClassWithImages
import ru.obrorio.flighttaxi.services.network.models.res.Suggestions
import ru.obrorio.flighttaxi.services.storages.SuggestStorage

/**
 * The search results: the offers for the route, narrowed to the chosen aircraft classes (none
 * chosen shows all), and the empty leg found on the route. An offer opens its detail.
 */
class SuggestionListBone(
    suggestions: List<Suggestions>,
    val searchLinkDelegate: SearchRouteDelegate,
    val advert: EmptyLegAdvert? = null,
    selectedAircraftClasses: List<AircraftClassWithImages> = listOf(),
) : AnalyticsPhalanx(), ShareScreenShotLinkDelegate {

    override val seed: () -> SuggestionListFragment = { SuggestionListFragment() }

    val suggestionsState: MutableState<List<Suggestions>> = mutableStateOf(suggestions)

    val selectedClassesState: MutableState<List<String>> = mutableStateOf(selectedAircraftClasses.map { it.id })

    val title: String
        get() = searchLinkDelegate.searchState.value.joinToString(" / ") { it.routeTitle }

    /**
     * The classes of the offers, each once, in the order the offers come.
     */
    val aircraftClasses: List<AircraftClassWithImages>
        get() = suggestionsState.value.mapNotNull { it.aircraft }.distinctBy { it.id }

    val shownSuggestions: List<Suggestions>
        get() {
            val selected = selectedClassesState.value.filter { id -> suggestionsState.value.any { it.aircraftClassId == id } }
            return suggestionsState.value.filter {
                selected.isEmpty() || selected.contains(it.aircraftClassId)
            }
        }

    override fun onAdopted() {
        super.onAdopted()
        if (suggestionsState.value.isNotEmpty()) {
            sendAnalyticEvent(SuccessFlightSearchEvent)
            sendAnalyticEvent(SuggestsScreenOpenEvent(suggestionsState.value))
        }
    }

    /**
     * Back on this screen after a recalculation (the detail's changed legs, the invalid-parameters
     * screen), the storage holds the offers for the route as it is now.
     */
    override fun onStateChange(state: BoneStateValue) {
        if (state is Activeness && state.value) {
            SuggestStorage.getSuggestions().value.takeIf { it.isNotEmpty() }?.let { suggestionsState.value = it }
        }
    }

    fun selectAircraftClass(aircraftClass: AircraftClassWithImages) {
        val selected = selectedClassesState.value
        selectedClassesState.value = if (selected.contains(aircraftClass.id)) {
            selected - aircraftClass.id
        } else {
            sendAnalyticEvent(SuggestionFilterSelectEvent(aircraftClass))
            selected + aircraftClass.id
        }
    }

    fun showSuggestion(suggestion: Suggestions) {
        show(SuggestAircraftDetailBone(suggestion, searchLinkDelegate))
    }

    override fun handleScreenshotCapturing() {
        val suggestions = suggestionsState.value.takeIf { it.isNotEmpty() } ?: return
        sendAnalyticEvent(ScreenshotSuggestsScreen())
        present(ShareScreenShotLinkBone(ShareScreenshotLinkViewModel.fromSuggests(suggestions)))
    }

    fun showEmptyLegAdvert(advert: EmptyLegAdvert) {
        sendAnalyticEvent(SuggestionsListEmptyLegBannerClickEvent)
        show(EmptyLegSuggestBone(advert.offer, paxCount = advert.pax))
    }
}
