/*
 * Computes a default earliest time of day and renders a scrollable card where the user picks a
 * time and confirms it. Inside the screen, MiraiTimePicker writes each pick into a remembered
 * state. A derived flag compares that pick with firstAvailableTime to enable the select button,
 * and the button passes the current pick to onChoose. A second state, canParentScroll, is shared
 * by the picker and the nested-scroll connection wrapping the column.
 */
package ru.obrorio.flighttaxi.modules.search.time

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import org.joda.time.DateTime
import org.joda.time.LocalTime

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.modules.purchase.utils.rememberViewInteropNestedScrollConnection
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundCard
import ru.obrorio.flighttaxi.ui.theme.textDim
import ru.obrorio.flighttaxi.ui.theme.textPrimary

// Twelve hours from now, rounded up to the next quarter of an hour.
fun calculateFirstAvailableTime(): LocalTime {
    // Zeroing seconds and millis makes 10:07:50 count as 10:07, so the rounding below works on
    // whole minutes.
    val currentTime = DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0)
    // delta is the minutes to the next multiple of 15. At 10:07 it is 15 - 7 = 8, giving 22:15
    // after twelve hours. At 10:30 it is 0, giving 22:30.
    val delta = if (currentTime.minuteOfHour % 15 == 0) {
        0
    } else {
        15 - (currentTime.minuteOfHour % 15)
    }
    val timeWithDelta = currentTime.plusHours(12).plusMinutes(delta)

    return if (timeWithDelta.minuteOfHour <= 45) {
        // toLocalTime drops the date, so a call at 14:00 yields 02:00 with no mark that it falls
        // on the next day.
        timeWithDelta.toLocalTime()
    } else {
        timeWithDelta.plusHours(1).withMinuteOfHour(0).toLocalTime()
    }
}

@Composable
fun SearchTimeScreen(
        modifier: Modifier,
        title: String,
        firstAvailableTime: LocalTime,
        lastAvailableTime: LocalTime? = null,
        initialTime: LocalTime? = null,
        onChoose: (LocalTime) -> Unit = {},
) {
    // Starts at firstAvailableTime, not initialTime, and changes only through the picker's
    // onChoose callback.
    val chooseTime = remember { mutableStateOf(firstAvailableTime) }
    // Compares times of day only. With firstAvailableTime 22:15, a pick of 01:00 counts as earlier
    // and disables the button.
    val buttonEnables by remember {
        derivedStateOf { firstAvailableTime <= chooseTime.value }
    }
    // The picker gets this state object, and the connection reads it through a lambda, so every
    // scroll event sees the current value.
    val canParentScroll = remember { mutableStateOf(true) }

    // nestedScroll sits outside verticalScroll so the connection receives the column's scroll.
    // Background comes before padding so the card colour and rounded top corners cover the padded
    // area.
    Column(
            modifier =
                    modifier.nestedScroll(
                                    rememberViewInteropNestedScrollConnection(
                                            canParentScroll = { canParentScroll.value }
                                    )
                            )
                            .verticalScroll(rememberScrollState())
                            .background(
                                    backgroundCard,
                                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                            )
                            .padding(horizontal = 16.dp)
                            .padding(start = 0.dp, top = 24.dp, end = 0.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = title,
                style = MiraiTypography.header5,
                color = textPrimary,
        )

        Spacer(modifier = Modifier.height(20.dp))

        Box(
                modifier = Modifier.fillMaxWidth().height(39.dp),
                contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                    text = stringResource(R.string.choose_time_string).uppercase(),
                    color = textDim,
                    style = MiraiTypography.header6,
            )
        }

        MiraiTimePicker(
                modifier = Modifier.fillMaxWidth(),
                firstAvailableTime = firstAvailableTime,
                lastAvailableTime = lastAvailableTime,
                initialTime = initialTime,
                canParentScroll = canParentScroll,
                onChoose = { chooseTime.value = it },
        )

        Spacer(modifier = Modifier.height(20.dp))

        // onClick reads chooseTime when tapped, so onChoose receives the last time the picker
        // reported.
        MiraiBlueButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.cmn_select_btn),
                isEnabled = buttonEnables,
                onClick = { onChoose(chooseTime.value) },
        )
    }
}
