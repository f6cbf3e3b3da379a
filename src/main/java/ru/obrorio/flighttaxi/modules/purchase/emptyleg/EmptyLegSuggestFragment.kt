/*
 * Shows one empty-leg hot offer in Jetpack Compose and passes user actions to the bone.
 * EmptyLegSuggestFragment hosts a ComposeView that renders EmptyLegSuggestContent with bone.offer
 * and the bone itself, and logs an open event once its view exists. On each composition the
 * content reads bone.screenState, bone.currentPrice and bone.createOrderBtnState to fill the
 * flight fields, the price and the order button. The offer's isExpire flag, together with a check
 * for New status and a positive ttl, decides whether the user can pick pax, date and time, share
 * the offer and create an order, or is sent to other offers.
 */
package ru.obrorio.flighttaxi.modules.purchase.emptyleg

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.launch
import pro.sollarex.bones.extensions.goBack
import pro.sollarex.bones.extensions.present
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.DotsPulsing
import ru.obrorio.flighttaxi.modules.details.composeviews.GeneralInfo
import ru.obrorio.flighttaxi.modules.details.composeviews.GeneralInfoOnClickAction
import ru.obrorio.flighttaxi.modules.information.LegAircraftInfo
import ru.obrorio.flighttaxi.modules.search.PointInputType
import ru.obrorio.flighttaxi.services.analytics.events.emptylegs.EmptyLegSuggestScreenConditionsClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.emptylegs.EmptyLegSuggestScreenPolicyClickEvent
import ru.obrorio.flighttaxi.services.network.models.res.EmptyLegStatus
import ru.obrorio.flighttaxi.services.network.models.res.HotOffer
import ru.obrorio.flighttaxi.services.network.models.res.informationState
import ru.obrorio.flighttaxi.services.storages.AircraftClassStorage
import ru.obrorio.flighttaxi.terms.TermsBone
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary
import ru.obrorio.flighttaxi.ui.theme.primaryBlue
import ru.obrorio.flighttaxi.ui.theme.textDim
import ru.obrorio.flighttaxi.ui.theme.textPrimary
import ru.obrorio.flighttaxi.ui.theme.textSecondary
import ru.obrorio.flighttaxi.ui.theme.textWarning
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.platform.ComposeView
import ru.obrorio.flighttaxi.navigation.BaseFragment
import ru.obrorio.flighttaxi.services.analytics.events.emptylegs.HotOfferDetailsScreenOpenEvent

@Composable
fun EmptyLegSuggestContent(modifier: Modifier,
                           emptyLeg: HotOffer,
                           bone: EmptyLegSuggestBone
) {
    // Finds the aircraft class whose id equals the offer's aircraftClassId. It is remembered
    // without keys, so the lookup runs only on the first composition. It is null when no class
    // matches, and then the terms screens below receive null content.
    val images = remember { AircraftClassStorage.aircraftClassList.firstOrNull { it.id == emptyLeg.aircraft.type.aircraftClassId } }
    val scrollState = rememberScrollState()
    // Consumes taps on the layout without a ripple, debounced to 300 ms
    val noRippleModifier = modifier.composed {
        // Example of the debounce: taps at 1000 ms and 1200 ms give a gap of 200, so the second
        // tap returns early and the stored time stays 1000. A tap at 1350 ms gives a gap of 350,
        // so it is accepted and becomes the new stored time.
        var mLastClickTime by remember { mutableStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        clickable(interactionSource = interactionSource, indication = null) {
            System.currentTimeMillis().let {
                if (it - mLastClickTime < 300) return@clickable
                mLastClickTime = it
            }
        }
    }



    // The bottom bar is pinned to the parent's bottom. The scroll column runs from the parent's
    // top to the bar's top, so content scrolls above a fixed button. The toolbar Box has no
    // constraints, so it is drawn at the top over the scrolling content.
    ConstraintLayout(modifier = noRippleModifier) {
        val (createOrderBtn, scrollContent) = createRefs()

        val coroutineScope = rememberCoroutineScope()
        // The caller's modifier is applied again here, before the background, scroll and
        // constraint modifiers.
        Column(
            modifier = modifier
                .background(backgroundPrimary)
                .verticalScroll(scrollState)
                .constrainAs(scrollContent) {
                    top.linkTo(parent.top)
                    bottom.linkTo(createOrderBtn.top)
                    height = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                EmptyLegCover(modifier = Modifier.fillMaxWidth(), emptyLeg = emptyLeg)
            }

            // Two separate isExpire checks add a spacer and the booked notice only for an expired
            // offer.
            if (emptyLeg.isExpire)
                Spacer(modifier = Modifier.height(16.dp))

            if (emptyLeg.isExpire)
                EmptyLegNotAvailable(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp))

            Spacer(modifier = Modifier.height(32.dp))

            // For an expired offer, EmptyLegFlights receives null. Otherwise it receives state
            // built from the departure date, time and pax currently held in screenState.
            val flightsState = if(!emptyLeg.isExpire)
                emptyLeg.informationState(
                    bone.screenState.value.departureDate,
                    bone.screenState.value.departureTime,
                    bone.screenState.value.pax)
            else null

            EmptyLegFlights(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
                emptyLeg, flightsState) {
                // Only the pax, date and time inputs open pickers on the bone. Any other
                // PointInputType is ignored.
                when (it) {
                    PointInputType.pax -> bone.presentPaxSettings()
                    PointInputType.date -> bone.presentDatePicker()
                    PointInputType.time -> bone.presentTimePicker()
                    else -> { }
                }
            }
                Spacer(modifier = Modifier.height(36.dp))

                LegAircraftInfo(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    aircraftWithImages = emptyLeg.aircraft,
                    withRealAircraft = true,
                ) {
                    // The value the aircraft block reports is passed to the bone unchanged.
                    bone.showAircraftImagesScreen(it)
                }

                Spacer(modifier = Modifier.height(36.dp))

            // stringResource is composable, so both titles are resolved here during composition.
            // The click lambda below cannot call it.
            val orderConditionsString = stringResource(id = R.string.cmn_ordrconds_txt)
            val cancellationPolicy = stringResource(id = R.string.cmn_cnclpol_txt)
            GeneralInfo(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 24.dp),
                withSupport = false,
                ) {  generalInfoOnClickAction ->
                    when(generalInfoOnClickAction) {

                        GeneralInfoOnClickAction.orderConditions -> {
                            // The analytics event is sent before the terms screen opens. That
                            // screen gets the title and the matched class's text, or null if no
                            // class matched.
                            bone.sendAnalyticEvent(EmptyLegSuggestScreenConditionsClickEvent)
                            bone.present(TermsBone(orderConditionsString, images?.orderCondition))
                        }
                        GeneralInfoOnClickAction.cancelationPolicy -> {
                            bone.sendAnalyticEvent(EmptyLegSuggestScreenPolicyClickEvent)
                            // Same pattern for the cancellation policy, using the matched class's
                            // cancellationPolicy field.
                            bone.present(TermsBone(cancellationPolicy, images?.cancellationPolicy))
                        }
                        else -> {}
                    }
                }
        }

        // scrollState.value is in pixels. At 0 to 3 the toolbar stays transparent over the cover.
        // From 4 upward it turns a translucent dark color, so the title and buttons stay readable
        // over scrolled content.
        val backgroundColor = if (scrollState.value > 3) Color(0x990A0A0E) else Color.Transparent
        Box(modifier = Modifier
            .background(backgroundColor)
            .statusBarsPadding()
            .height(42.dp)
            .fillMaxWidth()
            .padding(horizontal = 6.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The back button is always shown and returns through the bone.
            CircleToolbarButton(
                modifier = Modifier.align(Alignment.CenterStart),
                iconRes = R.drawable.ic_toolbar_back
            ) { bone.goBack() }
            Text(text = emptyLeg.toolbarTitle,
                modifier = Modifier.align(Alignment.Center),
                color = textSecondary,
                style = MiraiTypography.header5)
            // Sharing is offered only for a New offer with ttl above zero. This is the same
            // condition the order button uses to create an order.
            if(emptyLeg.status == EmptyLegStatus.New && emptyLeg.ttl > 0) {
                CircleToolbarButton(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    iconRes = R.drawable.ic_share_suggest
                ) { coroutineScope.launch { bone.shareSuggestLink() } }
            }
        }

        //Bottom btns
        Box(modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .constrainAs(createOrderBtn) {
                // Only the bottom edge is constrained, so the bar keeps its own height and the
                // scroll column ends at its top.
                bottom.linkTo(parent.bottom)
            },
            contentAlignment = Alignment.TopStart
        ) {
            Column(modifier = Modifier.align(Alignment.CenterStart),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This extra label appears above the price only while screenState has no
                // departureDateTime.
                if(bone.screenState.value.departureDateTime == null) {
                    Text(text = stringResource(id = R.string.cmn_pricemin_txt),
                        color = textDim,
                        style = MiraiTypography.header5)
                }
                // The price comes from bone.currentPrice on each composition, not from the offer
                // directly.
                Text(text = bone.currentPrice.value.toCoastStringWithFirstCurrency(),
                    color = textPrimary,
                    style = MiraiTypography.header2)
            }
            // When the offer is expired, the button fills the whole width. Otherwise it is fixed
            // at 183 dp on the right, next to the price column. Clicking creates an order only for
            // a New offer with positive ttl; any other offer opens showEmptyLegScreen instead.
            Button(modifier = Modifier
                .then(if(emptyLeg.isExpire) Modifier.fillMaxWidth() else Modifier.width(183.dp))
                .height(52.dp)
                .align(Alignment.CenterEnd),
                onClick = {
                    if(emptyLeg.ttl > 0 && emptyLeg.status == EmptyLegStatus.New)
                        bone.createOrderFromEmptyLeg()
                    else bone.showEmptyLegScreen()
                },
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = primaryBlue,
                    contentColor = Color.White,
                    disabledContainerColor = Color(0xFFD2D5DB),
                    disabledContentColor = Color.White
                )
            ) {
                // An expired offer shows the other-offers label, and any other offer shows the
                // create-order label. This choice is independent of the status and ttl check in
                // onClick.
                val text = if(emptyLeg.isExpire) stringResource(id = R.string.cmn_otherofrs_btn) else stringResource(id = R.string.cmn_crtordr_btn)
                // The pulsing dots replace the label only when the button state is suspending and
                // a departure date-time is set. If the state is suspending but no date-time is
                // set, the text label still shows.
                if(bone.createOrderBtnState.value == CreateOrderBtnState.suspending && bone.screenState.value.departureDateTime != null)
                    DotsPulsing()
                else
                    Text(text = text,
                        style = MiraiTypography.button1)
            }
        }
    }
}

@Composable
fun EmptyLegNotAvailable(modifier: Modifier) {
    // A rounded warning row: a tinted information icon, 8 dp of space, then the booked message in
    // the warning color.
    Row(modifier = modifier
            .background(color = Color(0xFFFFE9E8), shape = RoundedCornerShape(12.dp))
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The empty contentDescription gives accessibility services no text for this icon.
        Image(
            painter = painterResource(id = R.drawable.ic_information),
            contentDescription = "",
            modifier = Modifier
                .padding(2.dp)
                .size(16.dp),
            colorFilter = ColorFilter.tint(Color(0xFFEE7069))
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(id = R.string.emptyscr_beenbooked_cfa),
            color = textWarning,
            style = MiraiTypography.accent3)
    }
}

/**
 * Hosts the compose screen for the bone provided by BaseFragment. It has no state of its own
 * beyond what the bone holds.
 */
class EmptyLegSuggestFragment : BaseFragment<EmptyLegSuggestBone>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Marking the ComposeView clickable makes it consume touches, so taps do not reach
            // views beneath the fragment.
            isClickable = true
            setContent {
                // The screen always renders the bone's offer, so the content and the bone describe
                // the same HotOffer.
                EmptyLegSuggestContent(Modifier.fillMaxSize(), bone.offer, bone)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The open event carries the offer's priceMin. It is sent after super.onViewCreated, each
        // time the view is created.
        bone.sendAnalyticEvent(HotOfferDetailsScreenOpenEvent(bone.offer.priceMin))
    }
}
