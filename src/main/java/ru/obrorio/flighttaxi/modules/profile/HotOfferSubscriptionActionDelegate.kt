/*
 * Declares the contract for hot-offer subscription actions. Implementations expose the chosen
 * subscription type, the current subscriptions and the add-direction form data as flows, and take
 * user actions such as picking airports, subscribing, deleting and setting a calendar interval.
 * Callers must run the suspending subscribe and delete calls from a coroutine.
 */
package ru.obrorio.flighttaxi.modules.profile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.joda.time.LocalDate
import ru.obrorio.flighttaxi.modules.map.MarkerStyleHolder
import ru.obrorio.flighttaxi.modules.profile.composecomponents.subscriptionscalendar.CalendarInterval
import ru.obrorio.flighttaxi.services.network.models.res.EmptyLegSubscription
import ru.obrorio.flighttaxi.services.network.models.res.LocationSelector

interface HotOfferSubscriptionActionDelegate {
	val subscriptionType: Flow<SubscriptionType?>
	fun openAirportSearchScreen(pointMarker: MarkerStyleHolder, type: HotOfferSubscriptionBone.FieldType)
	fun subscribeAllDirections()
	suspend fun subscribeOwnDirection()
	/**
	 * All four parameters are nullable, so callers may leave the route or either date unset. How
	 * nulls are treated is left to each implementation.
	 */
	suspend fun subscribe(departure: LocationSelector?, arrival: LocationSelector?, dateFrom: LocalDate?, dateTo: LocalDate?)
	suspend fun deleteSubscription(id: String)
	fun subscriptionTypeWasChanged(type: SubscriptionType)
	/**
	 * The list itself is nullable, so consumers see null as a separate state from an empty list.
	 */
	val subscriptions: StateFlow<List<EmptyLegSubscription>?>
	fun removeAllSubscriptions()
	val addDirectionFormData: Flow<DirectionViewModel>
	fun sendAddDirectionButtonClickEvent()
	fun setInterval(interval: CalendarInterval)
}
