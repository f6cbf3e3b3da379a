/*
 * Shows the hot-offers subscription screen in a fragment and builds the handlers that screen
 * passes to its controls. onCreateView returns a ComposeView that renders
 * HotOfferSubscriptionScreen with the fragment's bone as its delegate. onViewCreated then adds the
 * bone as an observer of the view lifecycle, so bone must be usable in both calls. The top-level
 * functions wrap the delegate together with state the screen owns: the add-direction form's
 * visibility MutableState, a CoroutineScope and a BottomSheetScaffoldState. The handlers therefore
 * act on the same state objects the screen reads, not on copies.
 */
package ru.obrorio.flighttaxi.modules.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.CoroutineScope
import ru.obrorio.flighttaxi.modules.profile.composecomponents.AddDirectionForm
import ru.obrorio.flighttaxi.navigation.BaseFragment
import ru.obrorio.flighttaxi.services.network.models.res.EmptyLegSubscription
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily

/**
 * Held at top level, so HotOffersSubscriptionButtonLabel invokes one shared lambda instance and
 * does not build a new one each time.
 */
private val lambda1: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.emptysubscr_adddir_btn),
    fontSize = 14.sp,
    fontWeight = FontWeight.SemiBold,
    fontFamily = montserratFamily)}

class HotOffersSubscriptionFragment : BaseFragment<HotOfferSubscriptionBone>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // A clickable ComposeView consumes touches that land on empty areas, so they do not
            // fall through to views behind the fragment.
            isClickable = true
            setContent {
                HotOfferSubscriptionScreen(
                    modifier = Modifier.background(Color.White),
                    delegate = bone
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bone registers the notification permission request with the activity's registry.
        viewLifecycleOwner.lifecycle.addObserver(bone)
    }
}

@Composable
fun RowScope.HotOffersSubscriptionButtonLabel() = lambda1()

@OptIn(ExperimentalMaterial3Api::class)
fun hotOffersSubscriptionCalendarAction(
    coroutineScope: CoroutineScope,
    delegate: HotOfferSubscriptionActionDelegate,
    scaffoldState: BottomSheetScaffoldState,
) = CalendarIntervalSelectedHandler(coroutineScope, delegate, scaffoldState)

/**
 * The declared return type requires GoBackAction to be callable as a function with no arguments.
 */
fun hotOfferSubscriptionBackAction(delegate: HotOfferSubscriptionActionDelegate): () -> Unit = GoBackAction(delegate)

/**
 * The handler receives the MutableState object itself. Any value it writes is the same state the
 * screen reads for the add-direction form.
 */
fun onAllDirectionsChange(
    addDirectionFormVisibility: MutableState<Boolean>,
    delegate: HotOfferSubscriptionActionDelegate,
) = AllDirectionsToggleHandler(addDirectionFormVisibility, delegate)

/**
 * The handler reads the list given here, the one of the composition that built it.
 */
fun onOwnDirectionsChange(
    coroutineScope: CoroutineScope,
    delegate: HotOfferSubscriptionActionDelegate,
    subscriptions: List<EmptyLegSubscription>?,
    addDirectionFormVisibility: MutableState<Boolean>,
) = SubscriptionToggleHandler(coroutineScope, delegate, mutableStateOf(subscriptions), addDirectionFormVisibility)

/**
 * The handlers are created inside the returned lambda, so each recomposition of this
 * AnimatedVisibility slot makes new instances. The calendar handler gets the scope together with
 * the scaffold state because the Material3 sheet-state operations are suspend functions.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun hotOfferSubscriptionFormContent(
    directionViewModel: DirectionViewModel,
    addDirectionFormVisibility: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    delegate: HotOfferSubscriptionActionDelegate,
    scaffoldState: BottomSheetScaffoldState,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    AddDirectionForm(
        viewModel = directionViewModel,
        subscribe = DirectionSubmitHandler(addDirectionFormVisibility, coroutineScope, delegate),
        openAirportSearch = AirportFieldPickHandler(delegate),
        openCalendar = ExpandBottomSheetHandler(coroutineScope, scaffoldState),
    )
}

/**
 * The "add direction" button under the own directions opens the form again.
 */
fun hotOfferSubscriptionSubmitAction(
    delegate: HotOfferSubscriptionActionDelegate,
    addDirectionFormVisibility: MutableState<Boolean>,
): () -> Unit = {
    delegate.sendAddDirectionButtonClickEvent()
    addDirectionFormVisibility.value = true
}
