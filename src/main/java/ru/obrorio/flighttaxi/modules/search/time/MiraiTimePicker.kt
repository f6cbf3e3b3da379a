/*
 * Shows a two-wheel time picker: an hour column for 0–23 and a minute column in 15-minute steps.
 * Each wheel is a snapping LazyColumn whose padding places the first visible item in the centre
 * band, and that item is read as the selection. The start position comes from initialTime, or else
 * from the available range. The chosen hour and minute go to onChoose once on first composition
 * and again while either wheel scrolls. Times outside the firstAvailableTime–lastAvailableTime
 * range are only drawn dimmed, and touches on the wheels switch the shared canParentScroll flag
 * off and then back on.
 */
package ru.obrorio.flighttaxi.modules.search.time

import android.view.MotionEvent

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.joda.time.LocalTime

import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundSecondary
import ru.obrorio.flighttaxi.ui.theme.textDim
import ru.obrorio.flighttaxi.ui.theme.textPrimary

@Composable
fun MiraiTimePicker(
    modifier: Modifier,
    firstAvailableTime: LocalTime? = null,
    lastAvailableTime: LocalTime? = null,
    initialTime: LocalTime? = null,
    canParentScroll: MutableState<Boolean>,
    onChoose: (LocalTime) -> Unit
) {
    val backgroundColor = backgroundSecondary

    val cellHeight = 29.dp

    val hours = (0..23).toList()
    val minutes = (0..45 step 15).toList()

    // The start hour is found by searching for a value, and because hours holds 0..23 that value
    // is also its index. For example, last 09:00 with first 06:00 gives max(min(9, 12), 6) = 9.
    // Last 20:00 with no first gives 12. First 15:00 alone gives max(15, 12) = 15, and first 08:00
    // alone gives 12. The searched value never exceeds 23, so indexOfFirst cannot return -1 here.
    val hourIndix = when {
        initialTime != null -> hours.indexOf(initialTime.hourOfDay)
        // The last available time is checked before the first one; when both are given, the start
        // hour is still kept at or after the first available hour.
        lastAvailableTime != null -> hours.indexOfFirst { it >= max(min(lastAvailableTime.hourOfDay, 12), firstAvailableTime?.hourOfDay ?: 0) }
        firstAvailableTime != null -> hours.indexOfFirst { it >= max(firstAvailableTime.hourOfDay, 12) }
        else -> hours.indexOf(12)
    }

    // An initialTime whose minute is not 0, 15, 30 or 45 yields -1, and so does an available range
    // with no active quarter in the start hour.
    val minuteIndex = when {
        initialTime != null -> minutes.indexOf(initialTime.minuteOfHour)
        firstAvailableTime != null -> minutes.indexOfFirst { minutesActivness(firstAvailableTime, lastAvailableTime, hourIndix, it) }
        else -> minutes.indexOf(0)
    }

    val hoursState = rememberLazyListState(hourIndix)
    // A minuteIndex of -1 is clamped to 0, so the minute wheel then starts at 00.
    val minutesState = rememberLazyListState(max(minuteIndex, 0))

    // The content padding centres the first visible item, so firstVisibleItemIndex is the selected
    // row. Looking it up in hours returns that same number, which is the hour.
    val chosedIndix by remember { derivedStateOf { hours.indexOf(hoursState.firstVisibleItemIndex) } }
    val chosedMinute by remember { derivedStateOf { minutes[minutesState.firstVisibleItemIndex] } }
    val composableScope = rememberCoroutineScope()

    // The constant key makes this run only once per entry into composition. It reports the
    // starting selection before the user touches either wheel.
    LaunchedEffect(key1 = "initComponent") {
        onChoose(LocalTime(chosedIndix, chosedMinute))

    }

    // Reading isScrollInProgress here makes the picker recompose when scrolling starts or stops.
    // Each recomposition during a scroll reports the pair that is centred at that moment.
    if (hoursState.isScrollInProgress || minutesState.isScrollInProgress) {

        onChoose(LocalTime(chosedIndix, chosedMinute))
    }

    // вернуть прокрутку родителю чуть позже отпускания пальца
    suspend fun setTrue(state: MutableState<Boolean>) {
        delay(100)
        state.value = true
    }

    BoxWithConstraints(
        modifier = modifier
            .background(
                backgroundColor,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(16.dp, vertical = 12.dp)

    ) {
        // (209 − 29) / 2 = 90dp of padding above and below. This puts the first visible 29dp cell
        // exactly in the vertical middle of the 209dp row.
        val verticalPadding = remember { 209.dp / 2 - cellHeight / 2 }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(209.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .motionEventSpy { event ->
                        if ((event.action == MotionEvent.ACTION_DOWN
                                    || event.action == MotionEvent.ACTION_MOVE)
                            && hoursState.firstVisibleItemIndex != 0
                        ) {
                            // The parent is blocked only while the hour wheel is off its first
                            // item. With 00 at the centre, a drag still lets the parent scroll.
                            canParentScroll.value = false
                        }
                        if (event.action == MotionEvent.ACTION_UP) {
                            // Each release launches its own delayed reset in the composition
                            // scope. A reset still waiting is cancelled if the picker leaves
                            // composition.
                            composableScope.launch {
                                setTrue(canParentScroll)
                            }
                        }

                    },
                state = hoursState,
                contentPadding = PaddingValues(vertical = verticalPadding),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.End,
                flingBehavior = rememberSnapFlingBehavior(hoursState)
            ) {
                // An hour is bright when it lies within the inclusive hour span of the available
                // range. A missing bound defaults to 0 or 23, and minutes are ignored here.
                items((0..23).toList()) { hour ->
                    Text(
                        text = String.format("%02d", hour),
                        modifier = Modifier
                            .size(36.dp, cellHeight),
                        color = if (hour >= (firstAvailableTime?.hourOfDay ?: 0) && hour <= (lastAvailableTime?.hourOfDay
                                ?: 23)
                        )
                            textPrimary
                        else
                            textDim,
                        textAlign = TextAlign.Center,
                        style = MiraiTypography.numericBig,
                    )
                }
            }
            Spacer(modifier = Modifier.width(40.dp))
            LazyColumn(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .motionEventSpy { event ->
                        if ((event.action == MotionEvent.ACTION_DOWN
                                    || event.action == MotionEvent.ACTION_MOVE)
                            && minutesState.firstVisibleItemIndex != 0
                        ) {
                            // The minute wheel applies the same rule, keyed to its own first item.
                            canParentScroll.value = false
                        }
                        if (event.action == MotionEvent.ACTION_UP) {
                            composableScope.launch {
                                setTrue(canParentScroll)
                            }
                        }

                    },
                state = minutesState,
                contentPadding = PaddingValues(vertical = verticalPadding),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
                flingBehavior = rememberSnapFlingBehavior(minutesState)
            ) {
                // The tint uses chosedIndix, so the minutes are re-evaluated whenever the hour
                // wheel moves. Without a firstAvailableTime, minutesActivness returns false, so
                // every minute is dimmed.
                items((0..45 step 15).toList()) { minute ->
                    Text(
                        text = String.format("%02d", minute),
                        modifier = Modifier
                            .size(36.dp, cellHeight),
                        color = if (minutesActivness(
                                firstAvailableTime,
                                lastAvailableTime,
                                chosedIndix,
                                minute
                            )
                        )
                            textPrimary
                        else
                            textDim,
                        textAlign = TextAlign.Center,
                        style = MiraiTypography.numericBig,
                    )
                }
            }
        }

        // This 47dp band is centred over the wheels and framed by the two dividers. It is 9dp
        // taller than a cell on each side, and it marks the row read as the selection.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(47.dp)
                .align(Alignment.Center),
        ) {
            Divider(
                modifier = Modifier
                    .align(Alignment.TopCenter),
                color = textDim
            )

            Divider(
                modifier = Modifier.align(Alignment.BottomCenter),
                color = textDim
            )
        }
    }
}

/**
 * Returns true when hour:minute falls inside [firstAvailableTime, lastAvailableTime], compared at
 * whole minutes. A missing last bound leaves the range open at the end, while a missing first
 * bound makes every minute inactive. The hour must be 0–23 for the LocalTime constructor.
 */
private fun minutesActivness(
    firstAvailableTime: LocalTime?,
    lastAvailableTime: LocalTime?,
    hour: Int,
    minute: Int
): Boolean {
    val time = LocalTime(hour, minute)
    // Seconds and millis are dropped so that a bound such as 10:30:45 still admits 10:30. For
    // example, with first 10:20:30 and last 11:40, the hour 10 gives 10:30 as active and 10:15 as
    // inactive.
    val firstMinuteTime = firstAvailableTime?.withSecondOfMinute(0)?.withMillisOfSecond(0)
    val lastMinuteTime = lastAvailableTime?.withSecondOfMinute(0)?.withMillisOfSecond(0)
    return firstMinuteTime != null && time >= firstMinuteTime && (lastMinuteTime == null || time <= lastMinuteTime)
}
