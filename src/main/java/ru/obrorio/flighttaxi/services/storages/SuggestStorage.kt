/*
 * Keeps the current list of flight suggestions in a state flow and refills it from the network.
 * calculateSuggestions builds legs from the app store's route, and calculateLegsSuggestions takes
 * legs from the caller. Both run requestSuggestions under a 25-second timeout and emit the result,
 * so collectors of getSuggestions see each new list. updateSuggestions re-reads every held
 * suggestion by company and suggestion id. Analytics events record each request and its success or
 * failure.
 */
package ru.obrorio.flighttaxi.services.storages

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withTimeoutOrNull
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.operations.call
import pro.sollarex.shu.resource.operations.read
import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.services.analytics.AnalyticsService
import ru.obrorio.flighttaxi.services.analytics.events.suggestions.FlightSearchFailureAnalyticsEvent
import ru.obrorio.flighttaxi.services.analytics.events.suggestions.FlightSearchSuccessAnalyticsEvent
import ru.obrorio.flighttaxi.services.analytics.events.suggestions.RequestSuggestionAnalyticEvent
import ru.obrorio.flighttaxi.services.network.GetSuggestInfo
import ru.obrorio.flighttaxi.services.network.Suggest
import ru.obrorio.flighttaxi.services.network.models.req.Leg
import ru.obrorio.flighttaxi.services.network.models.req.OrderSuggest
import ru.obrorio.flighttaxi.services.network.models.res.Suggestions

object SuggestStorage: KodeinGlobalAware {
    private val stateStore = App.appStore

    /**
     * Starts empty, and only the methods of this object write to it.
     */
    private val mutableSuggestions = MutableStateFlow(emptyList<Suggestions>())

    private val analyticsService: AnalyticsService by instance()

    /**
     * Предложения перелета полученные по данному направлению
     */
    private val suggestions = mutableSuggestions.asStateFlow()


    private const val maxCalculateSuggestTimeMs = 25_000L

    fun getSuggestions(): StateFlow<List<Suggestions>> = suggestions

    suspend fun calculateSuggestions(): List<Suggestions> {
        // When the route yields no legs, this returns an empty list without emitting, so the flow
        // keeps its previous suggestions.
        val legs = stateStore.state.route.convertDtoToLegs().takeIf { it.isNotEmpty() } ?: return listOf()

        // On timeout the block gives null, which becomes an empty list, and that empty list is
        // still emitted in place of earlier suggestions.
        val result = withTimeoutOrNull(maxCalculateSuggestTimeMs) {
            analyticsService.sendEvent(RequestSuggestionAnalyticEvent)

            requestSuggestions(OrderSuggest(legs = legs))
        } ?: emptyList()

        mutableSuggestions.emit(result)

        return result
    }

    /**
     * Same steps as calculateSuggestions, but without the empty check, so empty legs are still
     * sent.
     */
    suspend fun calculateLegsSuggestions(legs: List<Leg>): List<Suggestions> {
        val result = withTimeoutOrNull(maxCalculateSuggestTimeMs) {
            analyticsService.sendEvent(RequestSuggestionAnalyticEvent)

            requestSuggestions(OrderSuggest(legs = legs))
        } ?: emptyList()

        mutableSuggestions.emit(result)

        return result
    }

    suspend fun updateSuggestions() {
        // Entries whose read fails map to null and are dropped, so the list can shrink. For
        // example, three held suggestions with one failed read emit two.
        val result = mutableSuggestions.value
            .map { suggestion ->
                GetSuggestInfo.read(
                    parameters = mapOf(
                        "company_id" to suggestion.companyId,
                        "suggestion_id" to suggestion.id
                    )
                ).getOrNull()?.value
            }.filterNotNull()

        mutableSuggestions.emit(result)
    }

    private suspend fun requestSuggestions(request: OrderSuggest): List<Suggestions> {
        // A failure in the call or in getOrThrow is caught here, sent as a failure event and
        // turned into an empty list, so callers get no exception.
        return runCatching {
            Suggest.call(request).getOrThrow().value.also {
                analyticsService.sendEvent(FlightSearchSuccessAnalyticsEvent(it))
            }
        }
            .onFailure { analyticsService.sendEvent(FlightSearchFailureAnalyticsEvent(it)) }
            .getOrDefault(listOf())
    }
}
