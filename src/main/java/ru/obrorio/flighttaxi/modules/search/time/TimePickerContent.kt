/*
 * Shows a time chooser: a large HH:MM readout above two drag columns, one for hours 0–23 and one
 * for minutes 0–59, and an OK button. The chosen hour and minute live only in TimePickerContent's
 * state. Each TimePickerBar gets the current value and reports a new one through its callback,
 * which writes that state and redraws both the readout and the bar. Nothing is passed out until OK
 * is pressed.
 */
package ru.obrorio.flighttaxi.modules.search.time

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Calendar
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

@SuppressLint("DefaultLocale")
@Composable
fun TimePickerContent(
    onDismiss: () -> Unit = {},
    onTimeSelected: (Int, Int) -> Unit = { _: Int, _: Int -> }
) {
    // Получаем текущее время
    var hours by remember { mutableStateOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) }
    // Like hours, this reads the clock only on first composition, and remember keeps the user's
    // later choice across recompositions.
    var minutes by remember { mutableStateOf(Calendar.getInstance().get(Calendar.MINUTE)) }
    // The selection is reported before dismissing, so the caller gets hours and minutes while the
    // picker is still shown.
    fun onDoneClick() {
        onTimeSelected(hours, minutes)
        onDismiss()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = String.format("%02d", hours),
                fontSize = 48.sp,
                modifier = Modifier.padding(end = 4.dp)
            )
            Text(
                text = ":",
                fontSize = 48.sp,
                )
            Text(
                text = String.format("%02d", minutes),
                fontSize = 48.sp,
                modifier = Modifier.padding(start = 4.dp)
            )
        }
        // Because hours is state, the value written back redraws both this bar and the readout
        // above.
        TimePickerBar(
            range = 0..23,
            selectedValue = hours,
            onValueSelected = { newValue ->
                hours = newValue
            }
        )
        TimePickerBar(
            range = 0..59,
            selectedValue = minutes,
            onValueSelected = { newValue ->
                minutes = newValue
            }
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            Button(
                onClick = ::onDoneClick,
            ) {
                Text("OK")
            }
        }
    }
}

/**
 * Dragging only shifts the rows by a pixel offset. When the drag ends, the offset is rounded to
 * whole items, added to selectedValue, clamped to range and sent through onValueSelected. The
 * caller's new value then re-centres the rows.
 */
@Composable
fun TimePickerBar(
    range: IntRange,
    selectedValue: Int,
    onValueSelected: (Int) -> Unit
) {
    val itemHeight: Dp = 48.dp
    val totalHeight: Dp = 200.dp

    // Преобразуем Dp в Px, используя текущий Density
    val density = LocalDensity.current
    // The pixel values change with screen density, but their ratio does not: half the column over
    // one item is always 100dp / 48dp, about 2.08 items.
    val itemHeightPx = with(density) { itemHeight.toPx() }
    val totalHeightPx = with(density) { totalHeight.toPx() }

    // Состояние для смещения (в пикселях)
    var offset by remember { mutableStateOf(0f) }

    // At density 1 the offset stays within -100..100 and an item is 48px. At -100 the stop handler
    // gets 100/48 + 4 ≈ 6.08, which rounds to 6, so the value goes up by 2. At 30 it gets 3.375,
    // which rounds to 3, so the value goes down by 1. One drag therefore changes the value by at
    // most two.
    val onScroll = { delta: Float ->
        // Ограничиваем смещение половиной высоты столбика в обе стороны
        offset = (offset - delta).coerceIn(-totalHeightPx / 2, totalHeightPx / 2)
    }

    // Создаем scrollState
    val scrollState = rememberScrollableState { delta ->
        onScroll(delta)
        // Returning the whole delta marks it all as consumed, even after the offset is clamped.
        delta
    }

    // The rounded index is shifted by 4 because the middle row of nine has index 4. The offset
    // returns to zero once the new value is centred, and the new value is clamped to range.
    val onScrollStopped: () -> Unit = {
        // Вычисляем, какой элемент оказался в центре.
        // Центр столбика (по вертикали) = totalHeightPx / 2.
        // Центральный элемент:
        // currentCenter = selectedValue + round(-offset / itemHeightPx + 4) - 4
        val fractionalIndex = -offset / itemHeightPx + 4
        var centerModifier = fractionalIndex.roundToInt() - 4
        offset = 0f
        val newValue = (selectedValue + centerModifier).coerceIn(range) // Ограничиваем значение диапазоном.
        onValueSelected(newValue)
    }

    // Пока прокрутка не идет, выравниваем по центральному элементу
    LaunchedEffect(scrollState.isScrollInProgress) {
        // On first display the offset is 0, so the handler computes a change of 0 and reports
        // selectedValue unchanged.
        if (scrollState.isScrollInProgress.not()) {
            // This runs once on first display and once each time a scroll ends, not on every
            // composition.
            onScrollStopped()
        }
    }

    // Отображаем 9 элементов, выбранное значение — в центре (индекс 4)
    Column(
        modifier = Modifier
            .size(width = 100.dp, height = totalHeight)
            .clip(RoundedCornerShape(4.dp))
            .background(color = Color.LightGray)
            .scrollable(
                state = scrollState,
                orientation = Orientation.Vertical,
                enabled = true,
                reverseDirection = true,
            )
            .wrapContentHeight(align = Alignment.CenterVertically, unbounded = true),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Row i shows selectedValue + i - 4, so row 4 is the selection. Near the ends, clamping
        // repeats the edge value: with 1 selected, the first four rows all show 00. Every row is
        // shifted by the same rounded offset. The unbounded wrapContentHeight lets the rows grow
        // taller than 200dp and keeps them centred, and the clip hides the overflow.
        repeat(9) { i ->
            Text(
                text = String.format("%02d", (selectedValue + i - 4).coerceIn(range)),
                fontSize = 24.sp,
                modifier = Modifier.offset { IntOffset(0, offset.roundToInt()) }.padding(vertical = 8.dp) // Задаем отступы, чтобы элементы были разделены
            )
        }
    }
}
