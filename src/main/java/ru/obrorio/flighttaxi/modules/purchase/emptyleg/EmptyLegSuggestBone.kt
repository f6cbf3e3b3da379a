package ru.obrorio.flighttaxi.modules.purchase.emptyleg

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import com.github.torrerix.kodatimes.toDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.bones.extensions.goBack
import pro.sollarex.bones.extensions.present
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.call
import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.core.redux.SelectedSuggestion
import ru.obrorio.flighttaxi.core.utils.DynamicLinkDataHolder
import ru.obrorio.flighttaxi.modules.auth.RegistrationBone
import ru.obrorio.flighttaxi.modules.details.Type
import ru.obrorio.flighttaxi.modules.details.image.ImageViewerBone
import ru.obrorio.flighttaxi.modules.profile.composecomponents.subscriptionscalendar.CalendarInterval
import ru.obrorio.flighttaxi.modules.search.deleagtes.inputs.CalendarPresenter
import ru.obrorio.flighttaxi.modules.search.deleagtes.inputs.CalendarPresenterDelegate
import ru.obrorio.flighttaxi.modules.search.deleagtes.inputs.PaxPickerPresenter
import ru.obrorio.flighttaxi.modules.search.deleagtes.inputs.PaxPickerPresenterDelegate
import ru.obrorio.flighttaxi.modules.search.deleagtes.inputs.TimePickerPresenter
import ru.obrorio.flighttaxi.modules.search.deleagtes.inputs.TimePickerPresenterDelegate
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.emptylegs.HotOfferOrderForClickEvent
import ru.obrorio.flighttaxi.services.links.ShareLinkGenerator
import ru.obrorio.flighttaxi.services.network.CalculateEmptyLeg
import ru.obrorio.flighttaxi.services.network.CreateEmptyLegOrder
import ru.obrorio.flighttaxi.services.network.models.req.CalculateEmptyLegOrder
import ru.obrorio.flighttaxi.services.network.models.req.EmptyLegOrder
import ru.obrorio.flighttaxi.services.network.models.res.HotOffer
import ru.obrorio.flighttaxi.services.network.models.res.Price
import ru.obrorio.flighttaxi.services.profile.UserService
import ru.obrorio.flighttaxi.services.storages.UserOrderStorage

/**
 * Screen bone of one empty-leg offer: the departure date, time and pax the user picks, the price
 * for that pax (/empty-leg/calculate) and the purchase (/empty-leg/purchase; a guest registers
 * first and the order is made after the PIN).
 */
class EmptyLegSuggestBone(
    val offer: HotOffer,
    paxCount: Int = offer.paxMin.coerceAtLeast(1),
    lastFlightDate: DateTime? = null,
    price: Price? = null
) : AnalyticsPhalanx(), KodeinGlobalAware, CoroutineScope by CoroutineScopeDelegate(),
    CalendarPresenter by CalendarPresenterDelegate(),
    TimePickerPresenter by TimePickerPresenterDelegate(),
    PaxPickerPresenter by PaxPickerPresenterDelegate() {

    override val seed = { EmptyLegSuggestFragment() }

    private val userService: UserService by instance()
    private val shareLinkGenerator: ShareLinkGenerator by instance()
    private val context: Context by instance(tag = App)

    private val windowStart = offer.departureDateFrom.toDateTime()
    private val windowEnd = offer.departureDateTo.toDateTime()

    /**
     * A link may carry the chosen departure; an offer whose window leaves no choice departs at its
     * start.
     */
    val screenState = mutableStateOf(
        EmptyLegSuggestScreenState(
            departureDate = (lastFlightDate ?: windowStart).toLocalDate(),
            departureTime = (lastFlightDate ?: windowStart).toLocalTime(),
            pax = paxCount,
            departureDateTime = lastFlightDate ?: windowStart.takeIf { !offer.canChooseFlightDate }
        )
    )

    val currentPrice = mutableStateOf(price ?: offer.priceMin)

    val createOrderBtnState = mutableStateOf(CreateOrderBtnState.enabled)

    init {
        if (price == null) launch { calculatePrice(paxCount) }
    }

    private suspend fun calculatePrice(pax: Int) {
        CalculateEmptyLeg.call(CalculateEmptyLegOrder(offer.companyId, offer.id, pax))
            .getOrNull()?.value?.let { currentPrice.value = it }
    }

    /**
     * The times the window allows on [date]: from its start time on the first day, up to its end
     * time on the last day.
     */
    private fun timeInterval(date: LocalDate): Pair<LocalTime, LocalTime> = Pair(
        if (date == windowStart.toLocalDate()) windowStart.toLocalTime() else LocalTime.MIDNIGHT,
        if (date == windowEnd.toLocalDate()) windowEnd.toLocalTime() else LocalTime(23, 59)
    )

    fun presentDatePicker() {
        val state = screenState.value
        presentCalendar(
            selectedDate = state.departureDateTime?.let { state.departureDate },
            title = offer.toolbarTitle,
            availableInterval = CalendarInterval(windowStart.toLocalDate(), windowEnd.toLocalDate())
        ) { date ->
            val (first, last) = timeInterval(date)
            val time = screenState.value.departureTime.let { if (it < first) first else if (it > last) last else it }
            screenState.value = screenState.value.copy(
                departureDate = date,
                departureTime = time,
                departureDateTime = date.toDateTime(time)
            )
        }
    }

    fun presentTimePicker() {
        val state = screenState.value
        presentTimePicker(
            title = offer.toolbarTitle,
            availableInterval = timeInterval(state.departureDate),
            selectedTime = state.departureTime
        ) { time ->
            screenState.value = screenState.value.copy(
                departureTime = time,
                departureDateTime = screenState.value.departureDate.toDateTime(time)
            )
        }
    }

    fun presentPaxSettings() {
        presentPaxPicker(
            title = offer.toolbarTitle,
            initialPax = screenState.value.pax,
            maxPax = offer.paxMax
        ) { pax ->
            screenState.value = screenState.value.copy(pax = pax)
            launch { calculatePrice(pax) }
        }
    }

    /**
     * Without a chosen departure the date picker opens first (the time picker when the window lies
     * within one day). A guest goes through registration with the offer selected; a signed-in user
     * buys at once and gets the order-created screen, or the "not available" sheet when the
     * purchase is refused.
     */
    fun createOrderFromEmptyLeg() {
        analyticsService.sendEvent(HotOfferOrderForClickEvent())
        val state = screenState.value
        val departure = state.departureDateTime
            ?: return if (windowStart.toLocalDate() != windowEnd.toLocalDate()) presentDatePicker() else presentTimePicker()
        if (createOrderBtnState.value == CreateOrderBtnState.suspending) return
        if (userService.currentUser == null) {
            present(
                RegistrationBone(
                    SelectedSuggestion(offer.id, offer.companyId, Type.emptyLeg, state.pax, departure, null)
                )
            )
            return
        }
        createOrderBtnState.value = CreateOrderBtnState.suspending
        launch {
            val order = CreateEmptyLegOrder.call(
                EmptyLegOrder(offer.companyId, offer.id, state.pax, departure.toDate())
            ).getOrNull()?.value
            createOrderBtnState.value = CreateOrderBtnState.enabled
            if (order == null) {
                present(EmptyLegNotAvailableBone())
                return@launch
            }
            UserOrderStorage.loadUserOrderList()
            rootBone?.openOrderCreatedBone(order)
        }
    }

    suspend fun shareSuggestLink() {
        val state = screenState.value
        val link = runCatching {
            shareLinkGenerator.generateLink(
                DynamicLinkDataHolder.EmptyLegLinkDataHolder(
                    offer = offer,
                    price = currentPrice.value.amount,
                    currency = currentPrice.value.currency.name,
                    boardNumber = offer.aircraft.tailNumber,
                    pax = state.pax,
                    date = state.departureDateTime?.toString("yyyy-MM-dd'T'HH:mm:ss")
                )
            )
        }.getOrNull() ?: return
        val intent = Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_TEXT, link)
            .setType("text/plain")
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun showAircraftImagesScreen(images: List<String>) {
        present(ImageViewerBone(images, offer.aircraft.type.name))
    }

    /**
     * "Other offers": back from this screen, then the empty-leg tab.
     */
    fun showEmptyLegScreen() {
        val root = rootBone
        goBack()
        root?.openEmptyLegsBone()
    }
}
