/*
 * Draws the detail screen for one order leg. A fixed nav bar holds a back button and a route
 * header, and below it a scrolling column shows passenger check-in, flight briefing and aircraft
 * sections. Leg data comes from the passed leg, and order-level state comes from the bone. The
 * bone also receives the navigation, analytics and screen-presentation calls that taps trigger.
 * ConstraintLayout pins the column under the toolbar so only the content scrolls.
 */
package ru.obrorio.flighttaxi.modules.information

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.launch
import pro.sollarex.bones.extensions.goBack
import pro.sollarex.bones.extensions.present
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.modules.details.composeviews.CheckCinPassengers
import ru.obrorio.flighttaxi.modules.details.composeviews.LegFlightBriefing
import ru.obrorio.flighttaxi.modules.details.composeviews.PaxInfo
import ru.obrorio.flighttaxi.modules.details.image.ImageViewerBone
import ru.obrorio.flighttaxi.services.analytics.events.order.OrderLegScreenPassengersClickEvent
import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg
import ru.obrorio.flighttaxi.services.network.models.req.LegStatus
import ru.obrorio.flighttaxi.ui.customviews.order.OrderComplexStatus
import ru.obrorio.flighttaxi.ui.customviews.order.UiOrderStatus
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary

@Composable
fun LegDetailContent(modifier: Modifier, leg: ConfirmOrderLeg, bone: LegInformationBone) {

    // Background is applied before statusBarsPadding, so backgroundPrimary also fills the area
    // behind the status bar while the content starts below it.
    val wrapModifier = modifier.background(backgroundPrimary).statusBarsPadding()
    // This scope is tied to the composition. It lets a click handler call the suspending
    // showPassengersScreen, and it is cancelled when this composable leaves composition.
    val scope = rememberCoroutineScope()

    ConstraintLayout(wrapModifier) {

        // Two references: the toolbar is pinned to the parent's top-start, and the content column
        // is linked below it.
        val (toolbar, content) = createRefs()

        //region Nav bar
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .padding(start = 9.dp, end = 9.dp)
            .constrainAs(toolbar) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            }, contentAlignment = Alignment.Center) {

            Image(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .clickable { bone.goBack() },
                painter = painterResource(R.drawable.ic_toolbar_back), contentDescription = "",

                )

            // Shows the route as departure and arrival IATA codes, for example "SVO → LED". Full
            // width with centered text keeps the route centered on screen whatever the size of the
            // back icon.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "${leg.departure.iata} → ${leg.arrival.iata}",
                textAlign = TextAlign.Center,
                style = MiraiTypography.header5,
                color = Color.Black,
            )

        }

        Column(
            Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .constrainAs(content) {
                    top.linkTo(toolbar.bottom)
                    bottom.linkTo(parent.bottom)
                    // fillToConstraints makes the column span exactly from the toolbar's bottom to
                    // the parent's bottom. This gives verticalScroll a bounded viewport, so long
                    // content scrolls inside it.
                    height = Dimension.fillToConstraints
                }
                .padding(top = 12.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The status is derived from the whole order's info, not this leg, and is recomputed
            // on every recomposition of the column.
            val status = OrderComplexStatus(bone.orderDataHolder.orderInfo).toUiStatus()

            // isActive needs all three conditions. The order status must rank above moneyTransfer,
            // and the order must not be cancelled. The leg must also be Active or already have
            // passengers. For example, a paid order whose leg is not Active and has no passengers
            // gets an inactive block. On tap, the analytics event is sent at once, then the
            // passenger screen is opened in the coroutine scope.
            CheckCinPassengers(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                info = PaxInfo.RegisteredPax(
                    boughtPax = leg.pax,
                    registeredPax = leg.registeredPassengerCount,
                ),
                isActive = status > UiOrderStatus.moneyTransfer
                        && status != UiOrderStatus.cancelled
                        && (leg.status == LegStatus.Active || leg.passengers.isNotEmpty()),
                onClick = { bone.sendAnalyticEvent(OrderLegScreenPassengersClickEvent); scope.launch { bone.showPassengersScreen() } }
            )

            Spacer(modifier = Modifier.height(36.dp))

            // briefUrl is null when the leg has no handling, and that null is passed straight to
            // the briefing block.
            LegFlightBriefing(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                briefUrl = leg.handling?.url,
                analyticsService = bone.analyticsService,
                isOrderCancel = bone.isOrderCancel
            )

            Spacer(modifier = Modifier.height(36.dp))

            // On an image tap, an image viewer is presented with the images the callback passes
            // back, labelled with the leg's aircraft type name.
            LegAircraftInfo(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                aircraftWithImages = leg.aircraft,
                withRealAircraft = bone.orderDataHolder.withRealAircraft,
                isOrderCancel = bone.isOrderCancel,
                onImagesClick = {
                    bone.present(
                        ImageViewerBone(
                            images = it,
                            className = leg.aircraft!!.type.name
                        )
                    )
                }
            )
        }

    }

}
