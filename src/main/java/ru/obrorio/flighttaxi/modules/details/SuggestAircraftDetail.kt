/*
 * Renders the detail screen for one aircraft suggestion: a top toolbar with back and share
 * actions, a scrolling body with aircraft info, flight legs, terms links and coupons, and a bottom
 * bar with the price and an order button. The aircraft class and type are looked up once in the
 * in-memory storages by the suggestion's ids. Every user action goes to the bone, which handles
 * navigation, sharing, analytics, coupon choice and order creation. The price bar reads the bone's
 * selected coupon while composing, so the price shown depends on which coupon the bone holds when
 * this recomposes.
 */
package ru.obrorio.flighttaxi.modules.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.launch
import pro.sollarex.bones.extensions.goBack
import pro.sollarex.bones.extensions.present
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.modules.details.composeviews.AircraftDetailsCouponListView
import ru.obrorio.flighttaxi.modules.details.composeviews.GeneralInfo
import ru.obrorio.flighttaxi.modules.details.composeviews.GeneralInfoOnClickAction
import ru.obrorio.flighttaxi.modules.details.composeviews.flights.SuggestFlightLegs
import ru.obrorio.flighttaxi.modules.details.composeviews.info.AircraftClassInfoView
import ru.obrorio.flighttaxi.modules.details.composeviews.info.AircraftTypeInfoView
import ru.obrorio.flighttaxi.services.analytics.events.aircraftdetails.AircraftClassCancellationPolicyClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.aircraftdetails.AircraftClassConditionsClickEvent
import ru.obrorio.flighttaxi.services.storages.AircraftClassStorage
import ru.obrorio.flighttaxi.services.storages.AircraftTypeStorage
import ru.obrorio.flighttaxi.terms.TermsBone
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary
import ru.obrorio.flighttaxi.ui.theme.textDim

/**
 * The suggestion supplies every value shown, and the bone receives every tap, so the composable
 * keeps no user state of its own beyond the cached lookups.
 */
@Composable
fun SuggestAircraftDetail(modifier: Modifier, suggestion: WithAircraftDetails, bone: SuggestAircraftDetailBone) {

    // remember has no keys, so this search runs only once while the screen stays in composition; a
    // later suggestion with another class id still sees this result. It is null when no class
    // matches.
    val aircraftClass = remember {
        AircraftClassStorage.aircraftClassList.firstOrNull { it.id == suggestion.aircraftClassId }
    }
    // This is null when no type id matches, and the body then falls back to the class view below.
    val aircraftType = remember {
        AircraftTypeStorage.data.firstOrNull { it.id == suggestion.aircraftTypeId }
    }

    // Coroutines started here are cancelled when the screen leaves composition, which also stops
    // any unfinished share or create-order call.
    val scope = rememberCoroutineScope()

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundPrimary)
            .statusBarsPadding()
    ) {
        // The toolbar sits at the top, the price bar is pinned to the bottom, and the content
        // fills the space between them.
        val (toolbar, content, button) = createRefs()

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(42.dp)
                .padding(horizontal = 9.dp)
                .constrainAs(toolbar) {
                    // No vertical link is given, so ConstraintLayout places the toolbar at the
                    // parent's top.
                    start.linkTo(parent.start)
                },
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_toolbar_back),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterStart).clickable {
                    bone.goBack()
                }
            )
            // The title fills the whole box width and is centred, so it stays centred on the
            // screen whatever the widths of the two icons.
            Text(
                text = suggestion.name,
                modifier = Modifier.fillMaxWidth(),
                color = Color.Black,
                textAlign = TextAlign.Center,
                style = MiraiTypography.header5
            )
            // The share icon is drawn after the title, so it lies on top of the full-width text at
            // the right edge.
            Image(
                painter = painterResource(id = R.drawable.ic_share_suggest),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterEnd).clickable {

                    // Each tap starts a separate coroutine, so repeated taps can run several share
                    // calls at the same time.
                    scope.launch {
                        bone.shareSuggestLink()
                    }
                }
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth().constrainAs(content){
                top.linkTo(toolbar.bottom)
                bottom.linkTo(button.top)
                // The column is held to the height between the toolbar and the bar, which gives
                // verticalScroll a bounded height; without it the content would be measured at
                // full length and run under the bar.
                height = Dimension.fillToConstraints
            }.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Type info when the aircraft type is known, otherwise the class info
            aircraftClass?.let { cls ->
                aircraftType?.let { type ->
                    AircraftTypeInfoView(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        aircraftType = type,
                        aircraftClass = cls
                    ) { name, imageNames, index ->
                        bone.showAircraftImages(name, imageNames, index)
                    }
                } ?: run {
                    // This is reached only when the class is known but the type is not. When the
                    // class is null, no info view is shown, even if the type exists.
                    AircraftClassInfoView(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        aircraft = cls,
                        typesClick = { name, items ->
                            bone.showAircraftTypes(name, items)
                        }
                    ) { name, imageNames, index ->
                        bone.showAircraftImages(name, imageNames, index)
                    }
                }
            }

            Spacer(modifier = Modifier.height(36.dp))

            // The bone is passed as the delegate, so taps inside the legs list are handled by the
            // same object as the rest of the screen.
            SuggestFlightLegs(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
                legs = suggestion.legs,
                delegate = bone
            )

            Spacer(modifier = Modifier.height(36.dp))

            // Both strings are read here in composable scope, because the click lambda below is
            // not composable and cannot call stringResource.
            val orderConditionsString = stringResource(id = R.string.cmn_ordrconds_txt)
            val cancellationPolicyString = stringResource(id = R.string.cmn_cnclpol_txt)
            GeneralInfo(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
                withSupport = false,
            ) {
                // Only the two terms actions are handled; any other action is ignored, and the
                // support entry is hidden by withSupport = false.
                when (it) {
                    GeneralInfoOnClickAction.orderConditions -> {

                        // The analytics event is sent before navigation, so it is recorded even if
                        // presenting the terms screen fails.
                        bone.sendAnalyticEvent(AircraftClassConditionsClickEvent)

                        // If the class lookup failed, TermsBone receives a null text along with
                        // the title.
                        bone.present(TermsBone(orderConditionsString, aircraftClass?.orderCondition))
                    }
                    GeneralInfoOnClickAction.cancelationPolicy -> {

                        bone.sendAnalyticEvent(AircraftClassCancellationPolicyClickEvent)

                        bone.present(TermsBone(cancellationPolicyString, aircraftClass?.cancellationPolicy))
                    }
                    else -> Unit
                }
            }
            Spacer(modifier = Modifier.height(36.dp))

            // A null coupon list is treated as empty, so the view always gets a list.
            AircraftDetailsCouponListView(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp).padding(bottom = 32.dp),
                availableCoupons = suggestion.coupons ?: listOf(),
                viewBone = bone
            ) { promoCode ->

                bone.selectCoupon(promoCode)

            }
        }

        // The row has no start padding because each text inside adds its own start padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(top = 10.dp, end = 16.dp, bottom = 10.dp)
                .constrainAs(button) {
                    bottom.linkTo(parent.bottom)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .height(48.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // With a coupon selected, the discounted price is shown. If that gives null, or no
                // coupon is selected, the plain price is shown instead. With a null price the text
                // is empty: for example, a coupon plus a null price gives null, then null again,
                // and finally "".
                val coupon = bone.selectedCoupon

                Text(
                    text = coupon?.let {
                        suggestion.price?.toCoastStringWithDiscount(it)
                    } ?: suggestion.price?.toCoastString() ?: "",
                    modifier = Modifier.padding(start = 16.dp),
                    color = Color.Black,
                    style = MiraiTypography.header2
                )
                // The struck-through original price appears only when a coupon is selected. This
                // reads the bone again rather than using the local value, though both reads happen
                // in the same composition.
                if (bone.selectedCoupon != null) {
                    Text(
                        text = suggestion.price?.toCoastString() ?: "",
                        modifier = Modifier.padding(start = 12.dp),
                        color = textDim,
                        textDecoration = TextDecoration.LineThrough,
                        style = MiraiTypography.header5
                    )
                }
            }

            // The price column and the button both have weight 1f, so they split the row width
            // equally after padding.
            MiraiBlueButton(
                Modifier.weight(1f),
                buttonText = stringResource(R.string.cmn_crtordr_btn),
                isEnabled = bone.createOrderButtonEnableState.value,
                onClick = {

                    scope.launch {

                        // The coupon is read when the button is tapped, not when the screen was
                        // composed, so the order uses whichever coupon is selected at that moment.
                        // When none is selected, createOrder receives a null id.
                        val coupon = bone.selectedCoupon

                        bone.createOrder(coupon?.id)
                    }
                }
            )
        }

    }
}
