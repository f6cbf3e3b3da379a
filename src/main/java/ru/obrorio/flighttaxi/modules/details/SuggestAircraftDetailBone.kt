package ru.obrorio.flighttaxi.modules.details

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.bones.extensions.dismiss
import pro.sollarex.bones.extensions.present
import pro.sollarex.bones.extensions.show
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.call
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.core.redux.SelectedSuggestion
import ru.obrorio.flighttaxi.core.utils.DynamicLinkDataHolder
import ru.obrorio.flighttaxi.modules.auth.AppNotificationController
import ru.obrorio.flighttaxi.modules.auth.RegistrationBone
import ru.obrorio.flighttaxi.modules.details.couponBottomSheets.AddCouponBone
import ru.obrorio.flighttaxi.modules.details.couponBottomSheets.CouponErrorBone
import ru.obrorio.flighttaxi.modules.details.delegates.SuggestFlightsDelegate
import ru.obrorio.flighttaxi.modules.details.image.ImageViewerBone
import ru.obrorio.flighttaxi.modules.profile.composecomponents.subscriptionscalendar.CalendarInterval
import ru.obrorio.flighttaxi.modules.search.deleagtes.inputs.CalendarPresenter
import ru.obrorio.flighttaxi.modules.search.deleagtes.inputs.CalendarPresenterDelegate
import ru.obrorio.flighttaxi.modules.search.deleagtes.inputs.PaxPickerPresenter
import ru.obrorio.flighttaxi.modules.search.deleagtes.inputs.PaxPickerPresenterDelegate
import ru.obrorio.flighttaxi.modules.search.deleagtes.inputs.TimePickerPresenter
import ru.obrorio.flighttaxi.modules.search.deleagtes.inputs.TimePickerPresenterDelegate
import ru.obrorio.flighttaxi.modules.search.deleagtes.route.SearchRouteDelegate
import ru.obrorio.flighttaxi.modules.search.models.SearchLeg
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.ShareClassEvent
import ru.obrorio.flighttaxi.services.analytics.events.SuccessFlightSearchContinueClickEvent
import ru.obrorio.flighttaxi.services.links.ShareLinkGenerator
import ru.obrorio.flighttaxi.services.network.CreateOrder
import ru.obrorio.flighttaxi.services.network.models.req.Order
import ru.obrorio.flighttaxi.services.network.models.req.SearchDynamicLinkOderSuggest
import ru.obrorio.flighttaxi.services.network.models.req.SuggestionLeg
import ru.obrorio.flighttaxi.services.network.models.res.Coupon
import ru.obrorio.flighttaxi.services.network.models.res.Suggestions
import ru.obrorio.flighttaxi.services.profile.UserService
import ru.obrorio.flighttaxi.services.storages.SuggestStorage
import ru.obrorio.flighttaxi.services.storages.UserOrderStorage
import ru.obrorio.flighttaxi.terms.TermsBone

/**
 * One offer of the search results: its aircraft, legs (pax, date and time can be changed here,
 * which recalculates the offer), conditions and coupons, sharing, and the order.
 */
class SuggestAircraftDetailBone(
    suggestion: Suggestions,
    private val searchDelegate: SearchRouteDelegate,
) : ContextedPhalanx(),
    KodeinGlobalAware,
    CoroutineScope by CoroutineScopeDelegate(Dispatchers.IO),
    SuggestFlightsDelegate,
    AddDiscountCouponDelegate,
    CalendarPresenter by CalendarPresenterDelegate(),
    TimePickerPresenter by TimePickerPresenterDelegate(),
    PaxPickerPresenter by PaxPickerPresenterDelegate() {

    override val seed: () -> SuggestAircraftDetailFragment = { SuggestAircraftDetailFragment() }

    private val userService: UserService by instance()
    private val shareLinkGenerator: ShareLinkGenerator by instance()

    val suggestionState: MutableState<Suggestions> = mutableStateOf(suggestion)

    var selectedCoupon: Coupon? by mutableStateOf(null)
        private set

    val createOrderButtonEnableState: MutableState<Boolean> = mutableStateOf(true)

    fun selectCoupon(coupon: Coupon?) {
        selectedCoupon = coupon
    }

    fun sendOpenClassScreenAnalyticEvent() {
        // The app has no event for opening this screen.
    }

    fun showAircraftImages(name: String, images: List<String>, index: Int) {
        present(ImageViewerBone(images, name, index))
    }

    fun showAircraftTypes(name: String, types: List<String>) {
        present(TermsBone(name, types))
    }

    override fun startAddCouponFlow() {
        if (userService.currentUser == null) {
            present(RegistrationBone())
            return
        }
        present(
            AddCouponBone(
                successAction = { it.dismiss() },
                errorAction = { bone, error ->
                    bone.dismiss()
                    present(CouponErrorBone(error.errorTextResId))
                }
            )
        )
    }

    suspend fun shareSuggestLink() {
        sendAnalyticEvent(ShareClassEvent)
        val suggestion = suggestionState.value
        val link = try {
            shareLinkGenerator.generateLink(
                DynamicLinkDataHolder.SuggestLinkDataHolder(
                    SearchDynamicLinkOderSuggest(searchDelegate.searchState.value.map { it.toSuggestLeg() }),
                    suggestion.price.amount,
                    suggestion.price.currency.name,
                    suggestion.aircraftTypeId
                )
            )
        } catch (e: Throwable) {
            null
        } ?: return
        withContext(Dispatchers.Main) {
            val intent = Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, link)
                .setType("text/plain")
            context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * A guest registers first and the order is created after the PIN (PinCodeBone); a signed-in
     * user gets the order at once and the order-created screen.
     */
    suspend fun createOrder(couponId: String?) {
        val suggestion = suggestionState.value
        if (userService.currentUser == null) {
            withContext(Dispatchers.Main) {
                present(
                    RegistrationBone(
                        SelectedSuggestion(suggestion.id, suggestion.companyId, Type.suggestion, null, null, couponId)
                    )
                )
            }
            return
        }
        withContext(Dispatchers.Main) {
            createOrderButtonEnableState.value = false
            rootBone?.showLoader()
        }
        val order = withContext(Dispatchers.IO) {
            CreateOrder.call(Order(suggestion.companyId, suggestion.id, couponId)).getOrNull()?.value
                ?.also { UserOrderStorage.loadUserOrderList() }
        }
        withContext(Dispatchers.Main) {
            rootBone?.hideLoader()
            createOrderButtonEnableState.value = true
            if (order == null) {
                AppNotificationController.showError()
            } else {
                sendAnalyticEvent(SuccessFlightSearchContinueClickEvent(order))
                rootBone?.openOrderCreatedBone(order)
            }
        }
    }

    override fun showPaxSettingsScreen(leg: SuggestionLeg) {
        val index = suggestionState.value.legs.indexOf(leg)
        val searchLeg = searchDelegate.searchState.value.getOrNull(index) ?: return
        presentPaxPicker(searchLeg.routeTitle, searchLeg.pax) { pax ->
            changeRoute(index) { it.copy(pax = pax) }
        }
    }

    override fun showDepartureDateScreen(leg: SuggestionLeg) {
        val index = suggestionState.value.legs.indexOf(leg)
        val searchLeg = searchDelegate.searchState.value.getOrNull(index) ?: return
        presentCalendar(
            selectedDate = searchLeg.departureDate,
            title = searchLeg.routeTitle,
            availableInterval = CalendarInterval(DateTime.now().plusHours(12).toLocalDate(), null)
        ) { date ->
            changeRoute(index) { it.copy(departureDate = date) }
        }
    }

    override fun showDepartureTimeScreen(leg: SuggestionLeg) {
        val index = suggestionState.value.legs.indexOf(leg)
        val searchLeg = searchDelegate.searchState.value.getOrNull(index) ?: return
        presentTimePicker(searchLeg, searchDelegate.searchState.value.getOrNull(index - 1)) { time ->
            changeRoute(index) { it.copy(departureTime = time) }
        }
    }

    /**
     * Recalculates the route with the changed leg. The same aircraft type, if still offered,
     * replaces this offer (changed airports are shown); otherwise the invalid-parameters screen
     * leads back to the new results.
     */
    private fun changeRoute(index: Int, change: (SearchLeg) -> SearchLeg) {
        val newRoute = searchDelegate.searchState.value.mapIndexed { i, leg -> if (i == index) change(leg) else leg }
        val old = suggestionState.value
        rootBone?.showLoader()
        launch {
            val suggestions = SuggestStorage.calculateLegsSuggestions(newRoute.map { it.toLeg() })
            val newSuggestion = suggestions.firstOrNull { it.aircraftTypeId == old.aircraftTypeId }
            withContext(Dispatchers.Main) {
                rootBone?.hideLoader()
                if (newSuggestion == null) {
                    show(InvalidParametersInformationBone(newRoute, searchDelegate))
                    return@withContext
                }
                searchDelegate.setRoute(newRoute, true)
                selectedCoupon = null
                suggestionState.value = newSuggestion
                val changedAirports = old.legs.zip(newSuggestion.legs)
                    .flatMap { (was, now) -> listOf(was.departure to now.departure, was.arrival to now.arrival) }
                    .filter { (was, now) -> was.icao != now.icao }
                if (changedAirports.isNotEmpty()) {
                    present(AirportsChangingBone(changedAirports))
                }
            }
        }
    }
}
