/*
 * Immutable snapshot of the whole app state, which reducers replace rather than change in place;
 * the optional UI flags default to false or null.
 */
package ru.obrorio.flighttaxi.core.redux

import ru.obrorio.flighttaxi.core.utils.DynamicLinkDataHolder
import ru.obrorio.flighttaxi.modules.appblocking.BlockAppReason
import ru.obrorio.flighttaxi.modules.pincodeauth.errors.AppNotification

data class AppState(
    val route: RouteState,
    val map: MapState,
    val orderSuggest: Suggest,

    val passengerState: OrderPassengerState,

    // Показать прогресс загрузки
    val isLoading: Boolean = false,
    // Показать приложение заблокировано
    val appIsBlocked: BlockAppReason? = null,
    // Отображать ошибку интернета
    val isNetworkError: Boolean = false,
    val appNotification: AppNotification? = null,
    val selectedSuggestion: SelectedSuggestion? = null,
    val dynamicLinkInfo: DynamicLinkDataHolder? = null,
) {

    /**
     * True when the route is filled and has at most four legs. For example, four legs gives true
     * and five gives false.
     */
    fun canAddRouteFragment(): Boolean = route.isFilled() && route.legs.count() <= 4
    /**
     * Counts only legs with a non-null selector, so clearing needs at least two of them.
     */
    fun canClearRoute() = route.legs.mapNotNull { it.selector }.count() >= 2
}
