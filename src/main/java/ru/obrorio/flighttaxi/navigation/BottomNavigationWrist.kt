/*
 * Navigation bone for the bottom menu. It holds the tab bones, and its seed builds the fragment
 * that shows them. It subscribes to the shared store when constructed. When a supported dynamic
 * link appears in the state, it closes dialogs on the root bone and returns to the first tab. It
 * also forwards analytics events and notifications for its fragment.
 */
package ru.obrorio.flighttaxi.navigation

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.sollarex.bones.Bone
import pro.sollarex.bones.Finger
import pro.sollarex.bones.Spine
import pro.sollarex.bones.Wrist

import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.RootBone
import ru.obrorio.flighttaxi.core.redux.AppState
import ru.obrorio.flighttaxi.core.redux.AppStore
import ru.obrorio.flighttaxi.core.redux.StateChangeListener
import ru.obrorio.flighttaxi.core.utils.DynamicLinkDataHolder
import ru.obrorio.flighttaxi.modules.pincodeauth.errors.AppNotification
import ru.obrorio.flighttaxi.services.analytics.AnalyticsService
import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Кость нижнего меню: переключает вкладки по динамическим ссылкам, отправляет аналитику и показывает уведомления.
 */
class BottomNavigationWrist(vararg bones: Bone) : Wrist(*bones), StateChangeListener, KodeinGlobalAware {

    /**
     * The factory for the fragment that displays this wrist. showError expects the sibling to be
     * this fragment type.
     */
    override val seed = { BottomNavigationFragment() }

    private val appState: AppStore = App.appStore
    /**
     * Resolved from the global Kodein container on first use.
     */
    private val analyticService: AnalyticsService by instance()

    init {
        appState.subscribe(this)
    }

    override fun onUpdate(state: AppState) {
        // States without dynamic-link data leave the tabs unchanged.
        val data = state.dynamicLinkInfo ?: return

        when (data) {
            is DynamicLinkDataHolder.SuggestLinkDataHolder, is DynamicLinkDataHolder.EmptyLegLinkDataHolder,
            is DynamicLinkDataHolder.SearchLinkDataHolder, is DynamicLinkDataHolder.TailoredOfferDataHolder -> {
                // Динамическая ссылка открывает первую вкладку с закрытием диалогов
                ((arrayOf<Bone>(this) + parents).find { it is Spine } as? RootBone)?.closeAllDialogsIfNeeded()
                (fingers[0] as? Finger)?.popToRoot()
                // The search covers this bone and its parents for a Spine; dialogs close only if
                // that Spine is a RootBone. The first tab, MAP_SCREEN_INDEX, is popped to its root
                // before it is activated.
                activeBoneIndex = 0
            }
            else -> return
        }
    }

    fun sendAnalyticsEvent(event: BaseAnalyticsEvent) {
        analyticService.sendEvent(event)
    }

    /**
     * If the sibling is not a BottomNavigationFragment, the notification is dropped silently.
     */
    fun showError(notification: AppNotification) {
        (sibling as? BottomNavigationFragment)?.showAppNotification(notification)
    }
}
