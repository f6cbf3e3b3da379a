/*
 * Drives the flight-not-found bottom sheet: each action checks the reason, acts through the
 * optional search delegate, the app store or the messaging service, and then dismisses this bone.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import org.kodein.di.generic.instance

import pro.sollarex.bones.Spine
import pro.sollarex.bones.extensions.dismiss

import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.RootBone
import ru.obrorio.flighttaxi.core.redux.AppStore
import ru.obrorio.flighttaxi.core.redux.RouteReducer
import ru.obrorio.flighttaxi.modules.dirrections.composeviews.NotFoundViewReason
import ru.obrorio.flighttaxi.modules.search.deleagtes.route.SearchRouteDelegate
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.mainscreen.FlightNotFoundDialogContactManagerClickEvent
import ru.obrorio.flighttaxi.services.messaging.MessagingService
import ru.obrorio.flighttaxi.services.messaging.SearchFlightMessage
import ru.obrorio.flighttaxi.services.messaging.ServiceNotAvailableMessage

/**
 * With the default null delegate, clearRoute and viewOtherVariants only dismiss the sheet.
 */
class NotFoundBone(
    val reason: NotFoundViewReason,
    private val searchDelegate: SearchRouteDelegate? = null,
) : AnalyticsPhalanx() {
    /**
     * Taken from App once, when the bone is constructed.
     */
    private val stateStore: AppStore = App.appStore
    /**
     * Resolved lazily through Kodein the first time a message is sent.
     */
    private val messagingService: MessagingService by instance()
    /**
     * Supplies the bottom sheet fragment that displays this bone.
     */
    override val seed = { NotFoundBottomSheetFragment() }

    fun clearRoute() {
        searchDelegate?.clearRoute()
        dismiss()
    }

    fun viewOtherVariants() {
        searchDelegate?.riseToCity()
        dismiss()
    }

    fun contactManager() {
        // Logged for every reason, unlike buttonClickAction, which logs it only in its fallback
        // branch.
        analyticsService sendEvent FlightNotFoundDialogContactManagerClickEvent
        when (reason) {
            is NotFoundViewReason.ServiceNotAvailable -> {
                val notActiveCountry = reason.notActiveCountry
                // This reason requires a delegate whose search state is set; the non-null
                // assertion throws otherwise.
                val searchState = searchDelegate?.searchState?.value!!
                messagingService.sendMessage(ServiceNotAvailableMessage(notActiveCountry, searchState))
            }
            else -> {
                // Other reasons send the search message only when both a delegate and its state
                // exist.
                searchDelegate?.searchState?.value?.let { searchState ->
                    messagingService.sendMessage(SearchFlightMessage(searchState))
                }
            }
        }
        dismiss()
    }

    fun buttonClickAction() {
        // BoardNotFound widens the city selector through the store and sends no message.
        when(reason) {
            is NotFoundViewReason.BoardNotFound -> stateStore.dispatch(RouteReducer.SetCitySelectorToAllAppropriateLeg())
            is NotFoundViewReason.ServiceNotAvailable -> {
                val notActiveCountry = reason.notActiveCountry
                val searchState = searchDelegate?.searchState?.value!!
                messagingService.sendMessage(ServiceNotAvailableMessage(notActiveCountry, searchState))
            }
            else -> {
                analyticsService sendEvent FlightNotFoundDialogContactManagerClickEvent
                // Searches this bone, then its parents, for the first Spine; the chat opens only
                // if that Spine is a RootBone.
                val bones = arrayOf(this, *parents)
                (bones.filterIsInstance<Spine>().firstOrNull() as? RootBone)?.openChatBoneFromDialogs()
                searchDelegate?.searchState?.value?.let { searchState ->
                    messagingService.sendMessage(SearchFlightMessage(searchState))
                }
            }
        }
        dismiss()
    }
}
