package ru.obrorio.flighttaxi.modules.dirrections

import kotlinx.coroutines.CoroutineScope
import ru.obrorio.flighttaxi.modules.orders.actionWithCheckAircraftsStorages
import ru.obrorio.flighttaxi.modules.purchase.datasources.EmptyLegAdvert
import ru.obrorio.flighttaxi.services.storages.SuggestStorage

/**
 * suggestionsRequestAction
 *
 * Действие, используемое для выполнения запроса предложений
 *
 * @param bone Экземпляр Bone, представляющий домен, на котором выполняется действие.
 * @param advert Экземпляр объявления о пустом рейсе (EmptyLegAdvert).
 */

internal fun suggestionsRequestAction(
    bone: DirectionBone,
    advert: EmptyLegAdvert?
): suspend CoroutineScope.() -> Unit = {
    bone.hideLoader()
    val suggestions = SuggestStorage.getSuggestions().value.takeIf { it.isNotEmpty() }
    if (suggestions != null) {
        // The counter is bumped only when a non-empty suggestion list exists, so empty results
        // never count as a calculation.
        bone.appSettingsService.suggestCalculationCount++
        val requestAction = requestSuggestionsAircrafts(bone, suggestions, advert)
        // The request runs through the aircraft storage check rather than directly, so it depends
        // on that storage being ready.
        actionWithCheckAircraftsStorages(requestAction)
    } else bone.showEmptySuggestionReason()
}
