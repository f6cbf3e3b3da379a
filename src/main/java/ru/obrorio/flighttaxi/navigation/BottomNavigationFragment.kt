/*
 * Hosts the bottom-menu tabs and keeps the menu's selection in step with the navigation bone's
 * active index, in both directions. A menu tap sets the bone's active index. A refresh of the bone
 * moves the menu to the active tab and sends a tab analytics event. The fragment also follows the
 * shared app store to show or hide a network-error plate, and it briefly shows notifications on
 * that same plate.
 */
package ru.obrorio.flighttaxi.navigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import pro.sollarex.bones.Finger
import pro.sollarex.bones.persistance.BonePersisterInterface
import pro.sollarex.bones.ui.WristNavigatorInterface
import pro.sollarex.bones.ui.delegates.WristNavigator
import pro.sollarex.bones.ui.extensions.indexOf

import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.redux.AppState
import ru.obrorio.flighttaxi.core.redux.AppStore
import ru.obrorio.flighttaxi.core.redux.StateChangeListener
import ru.obrorio.flighttaxi.databinding.FragmentBottomNavigationBinding
import ru.obrorio.flighttaxi.modules.pincodeauth.errors.AppNotification
import ru.obrorio.flighttaxi.services.analytics.events.EmptyLegsBottomTabClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.OrderBottomTabClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.ProfileBottomTabClickEvent

/**
 * Tab positions. They are used both as bottom-menu item positions and as indices into the bone's
 * fingers, so the two orders must match.
 */
const val MAP_SCREEN_INDEX = 0
const val ORDERS_SCREEN_INDEX = 1
const val EMPTYLEG_SCREEN_INDEX = 2
const val CHAT_SCREEN_INDEX = 3
const val PROFILE_SCREEN_INDEX = 4

/**
 * Контейнер для вкладок нижнего навигационного меню.
 */
class BottomNavigationFragment : Fragment(), BonePersisterInterface<BottomNavigationWrist>,
    WristNavigatorInterface<BottomNavigationWrist> by WristNavigator(R.id.wrist_container, true),
    StateChangeListener {

    /**
     * This is the shared store. It is subscribed to in onResume and unsubscribed from in onDetach.
     */
    val stateStore: AppStore = App.appStore

    private var _binding: FragmentBottomNavigationBinding? = null
    /**
     * Non-null only after onCreateView has run. Reading it earlier throws.
     */
    val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Gives the delegated navigator the child fragment manager for the tab fragments. onDetach
        // clears it again.
        setManagerProvider { childFragmentManager }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentBottomNavigationBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        stateStore.subscribe(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null tint list makes the menu show each icon's own colours.
        binding.bottomMenu.itemIconTintList = null

        // Pads the plate by the top system inset so it sits below the status bar. The insets are
        // returned unconsumed.
        view.setOnApplyWindowInsetsListener { _, insets ->
            binding.errorPlateContainer.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            insets
        }

        binding.bottomMenu.apply {
            // The initial selection is set before the listener is attached, so restoring it does
            // not run the listener.
            selectedItemId = menu.getItem(bone.activeBoneIndex).itemId
            setOnItemSelectedListener { item ->
                val index = menu.indexOf(item)

                // The index is the item's position in the menu. For example, moving from orders
                // (1) to profile (4) pops the orders stack to its root, while tapping orders
                // itself keeps its stack.
                if (index != ORDERS_SCREEN_INDEX) {
                    // При уходе с вкладки заказов её стек сбрасывается к корню
                    (bone.fingers[ORDERS_SCREEN_INDEX] as? Finger)?.popToRoot()
                }
                // Switching the bone's active index switches the tab. Returning true lets the menu
                // accept the selection.
                bone.activeBoneIndex = index
                true
            }
        }

        // Takes the current state here, because store updates only arrive after onResume
        // subscribes.
        binding.errorPlateContainer.isVisible = stateStore.state.isNetworkError

        refreshUI()
    }

    override fun onDetach() {
        super.onDetach()
        stateStore.unsubscribe(this)
        setManagerProvider(null)
    }

    override fun onRefresh() {
        super<WristNavigatorInterface>.onRefresh()
        // The menu is synced after the navigator has refreshed, so it sees the new active index.
        updateBottomMenu()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The bone persister saves its state before the Fragment does.
        super<BonePersisterInterface>.onSaveInstanceState(outState)
        super<Fragment>.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The bone persister restores its state before the Fragment's own onCreate runs.
        super<BonePersisterInterface>.onCreate(savedInstanceState)
        super<Fragment>.onCreate(savedInstanceState)
    }

    override fun onUpdate(state: AppState) {
        // Updates that arrive while the fragment is not resumed are dropped. onViewCreated reads
        // the state again on the next view creation.
        if (!isResumed) {
            return
        }

        lifecycleScope.launch(Dispatchers.Main) {
            binding.errorPlateContainer.isVisible = state.isNetworkError
        }
    }

    private fun updateBottomMenu() {
        val bottomMenu = binding.bottomMenu
        val boneItem = bottomMenu.menu.getItem(bone.activeBoneIndex)
        // Returns early when the menu already shows the active bone. This means an event is sent
        // only when the active index changed without the menu.
        if (bottomMenu.selectedItemId == boneItem.itemId) return

        // For example, active index 2 gives the empty-legs event. Map (0) and chat (3) give null,
        // so no event is sent for them.
        val analyticsEvent = when (bone.activeBoneIndex) {
            EMPTYLEG_SCREEN_INDEX -> EmptyLegsBottomTabClickEvent
            ORDERS_SCREEN_INDEX -> OrderBottomTabClickEvent
            PROFILE_SCREEN_INDEX -> ProfileBottomTabClickEvent
            else -> null
        }

        analyticsEvent?.let {
            bone.sendAnalyticsEvent(it)
        }

        bottomMenu.selectedItemId = boneItem.itemId
    }

    fun showAppNotification(appNotification: AppNotification) {
        // Success notifications are coloured green and all others red.
        binding.errorText.text = resources.getString(appNotification.resId)
        binding.errorPlateContainer.setBackgroundColor(
            when (appNotification) {
                is AppNotification.CommonSuccess -> resources.getColor(R.color.app_green, null)
                else -> resources.getColor(R.color.app_red, null)
            }
        )

        // Shows the plate for 1500 ms and then hides it, animating both changes across the tab
        // container.
        lifecycleScope.launch(Dispatchers.Main) {
            androidx.transition.TransitionManager.beginDelayedTransition(binding.wristContainer)
            binding.errorPlateContainer.isVisible = true
            delay(1500)
            androidx.transition.TransitionManager.beginDelayedTransition(binding.wristContainer)
            binding.errorPlateContainer.isVisible = false
        }
    }
}
