/*
 * Reduces order-flow actions into AppState. The suggestion list, aircraft class and payment method
 * go into orderSuggest, the chosen suggestion into selectedSuggestion, and dynamic-link data into
 * both dynamicLinkInfo and the route.
 */
package ru.obrorio.flighttaxi.core.redux

import org.joda.time.DateTime

import ru.obrorio.flighttaxi.core.utils.DynamicLinkDataHolder
import ru.obrorio.flighttaxi.modules.details.Type
import ru.obrorio.flighttaxi.services.network.models.req.convertToRouteFragment
import ru.obrorio.flighttaxi.services.network.models.res.Suggestions
import ru.obrorio.flighttaxi.ui.customviews.PaymentMethod

class OrderReducer : Reducer {

    /**
     * An object rather than a class because it carries no data; it is still matched with is.
     */
    object ClearSuggest : Action

    class SetSuggestions(val suggestions: List<Suggestions>) : Action

    class ClearDynamicLinkInfo : Action

    class SetAircraftClass(val aircraftClassId: String) : Action

    class SetPaymentMethod(val method: PaymentMethod?) : Action

    /**
     * couponId has no default, so callers must pass it even when it is null, while pax and
     * departureDate default to null.
     */
    class SetSelectedSuggestion(
        val suggestionId: String,
        val companyId: String,
        val type: Type,
        val pax: Int? = null,
        val departureDate: DateTime? = null,
        val couponId: String?
    ) : Action

    class SetDynamicLinkInfo(val linkInfo: DynamicLinkDataHolder) : Action

    override fun reduce(state: AppState, action: Action): AppState {
        // Each branch copies only the fields it touches. ClearSuggest resets orderSuggest to a
        // default Suggest and clears selectedSuggestion in the same copy.
        return when (action) {
            is SetSuggestions -> {
                state.copy(
                    orderSuggest = state.orderSuggest.copy(
                        list = action.suggestions
                    )
                )
            }
            is SetAircraftClass -> {
                state.copy(
                    orderSuggest = state.orderSuggest.copy(
                        selectedAircraftClassId = action.aircraftClassId
                    )
                )
            }
            is SetPaymentMethod -> {
                state.copy(
                    orderSuggest = state.orderSuggest.copy(
                        paymentMethod = action.method
                    )
                )
            }
            is SetSelectedSuggestion -> {
                state.copy(
                    selectedSuggestion = SelectedSuggestion(
                        action.suggestionId,
                        action.companyId,
                        action.type,
                        action.pax,
                        action.departureDate,
                        action.couponId
                    )
                )
            }
            is SetDynamicLinkInfo -> {
                // A link of another DynamicLinkDataHolder subtype, or one without a query model,
                // gives an empty leg list.
                val legs = (action.linkInfo as? DynamicLinkDataHolder.SuggestLinkDataHolder)
                    ?.queryModel?.legs.orEmpty()
                // Only the last leg is converted as the final one; without legs the current route is kept
                val fragments = legs.flatMapIndexed { index, leg ->
                    if (index < legs.size - 1)
                        // With three legs, indices 0 and 1 take this call and index 2 takes the
                        // call with the final flag set to true. Each result is flattened into one
                        // fragment list.
                        leg.convertToRouteFragment(index)
                    else
                        leg.convertToRouteFragment(index, true)
                }.ifEmpty {
                    state.route.legs
                }
                print(fragments)
                // The fragments are passed positionally to route.copy as a new mutable list. The
                // link info is stored even when the link yields no legs.
                state.copy(route = state.route.copy(fragments.toMutableList()), dynamicLinkInfo = action.linkInfo)
            }
            is ClearDynamicLinkInfo -> state.copy(dynamicLinkInfo = null)
            is ClearSuggest -> state.copy(orderSuggest = Suggest(), selectedSuggestion = null)
            else -> state
        }
    }
}
