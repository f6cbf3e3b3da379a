/*
 * Shows the screen that confirms a newly created order. It has three parts: a description with the
 * order's pnr, a countdown plate seeded from the primary invoice's ttl, and a button that calls
 * onClick. OrderCreatedScreenContent places them in a ConstraintLayout, anchored from the bottom
 * up: the button sits 24dp above the parent's bottom, the timer 10dp above the button, and the
 * description fills the space between the top and the timer. CreateOrderTimerPlate keeps its own
 * countdown state, and startTimer lowers it by one each second while the plate stays in
 * composition.
 */
package ru.obrorio.flighttaxi.modules.purchase

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.delay
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.extensions.toTimeString
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary

/**
 * If there is no primary invoice or its ttl is null, the timer gets 0. The countdown loop then
 * exits at once and the plate shows a zero time.
 */
@Composable
fun OrderCreatedScreenContent(
    modifier: Modifier,
    order: OrderInfo,
    onClick: () -> Unit
) {
    ConstraintLayout(
        // no-op click handler swallows taps on the background
        modifier = modifier.background(backgroundPrimary).noRippleClickable {}
    ) {
        val (description, timer, button) = createRefs()
        OrderCreatedDescription(
            modifier = Modifier.constrainAs(description) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                // Top is linked to the parent and bottom to the timer's top, so the description is
                // centred vertically in the space above the plate.
                bottom.linkTo(timer.top)
            },
            orderNumber = order.pnr
        )
        CreateOrderTimerPlate(
            modifier = Modifier.constrainAs(timer) {
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                // The plate is tied to the button, not the parent, so moving or resizing the
                // button moves the plate with it.
                bottom.linkTo(button.top, 10.dp)
                width = Dimension.fillToConstraints
            },
            order.primaryInvoice?.ttl ?: 0
        )

        Box(
            modifier = Modifier
                .noRippleClickable(onClick)
                .height(48.dp)
                .background(color = appBlueColor, shape = RoundedCornerShape(10.dp))
                .constrainAs(button) {
                    start.linkTo(parent.start, 16.dp)
                    end.linkTo(parent.end, 16.dp)
                    bottom.linkTo(parent.bottom, 24.dp)
                    width = Dimension.fillToConstraints
                }
            ,
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.preordrscr_toordr_btn),
                style = MiraiTypography.button1,
                color = Color.White
            )
        }
    }
}

@Composable
fun OrderCreatedDescription(modifier: Modifier, orderNumber : String) {
    Column(
        modifier = modifier.padding(horizontal = 37.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(R.drawable.ic_order_created), contentDescription = "")
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(R.string.preordrscr_title, orderNumber),
            style = MiraiTypography.header3,
            color = Color.Black
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.preordrscr_descr),
            style = MiraiTypography.body1,
            color = Color.Black,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun CreateOrderTimerPlate(modifier: Modifier, ttl: Int) {

    // remember has no key, so ttl is read only once. A different ttl passed in a later
    // recomposition does not restart the count.
    val timerState = remember { mutableStateOf(ttl) }
    // The key is constant, so the effect starts once per entry into composition and is cancelled
    // when the plate leaves, which also stops the loop. A ttl of 3600 or more never counts down.
    // For example, 5400 stays fixed on screen, while 90 falls to 0 in about ninety seconds.
    LaunchedEffect(key1 = "startTimer") {
        if (timerState.value < 3600) startTimer(timerState)
    }

    Box(
        modifier = modifier
            .height(48.dp)
            .background(color = Color(color = 0xFFFFE9E8), shape = RoundedCornerShape(10.dp)),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(painter = painterResource(R.drawable.ic_clock_transparent), contentDescription = "")
            Spacer(modifier = Modifier.width(8.dp))
            // This Text reads timerState.value, so each decrement in startTimer makes it recompose
            // with the new formatted time.
            Text(
                text = stringResource(
                    R.string.preordrscr_paywithin_cta, timerState.value.toTimeString(
                        LocalContext.current
                    )
                ),
                style = MiraiTypography.accent3,
                color = Color(color = 0xFFEE7069)
            )
        }
    }
}

/**
 * Each pass waits one second and then subtracts one, stopping at 0. A start value of 0 or below
 * never enters the loop. delay is a cancellable suspension point, so cancelling the effect ends
 * the loop between ticks. Each pass may take a little longer than a second, so the countdown can
 * drift behind real time.
 */
private suspend fun startTimer(timer: MutableState<Int>) {
    while (timer.value > 0) {
        delay(1000)
        timer.value = timer.value.minus(1)
    }
}
