/*
 * Builds a scrollable month-by-month calendar for choosing a single date or a date range, then
 * passes that choice back through a callback. generateCalendarData splits a span of days into one
 * list per month. CalendarScreen shows those lists in a LazyColumn, with one CalendarMonth per
 * entry. Each tap goes through setDateToInterval, which works out the new interval from the stored
 * one, and setInterval writes the result back into the remembered state. The confirm button reads
 * that state and reports it only when an interval exists.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.github.torrerix.kodatimes.days
import com.github.torrerix.kodatimes.years
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.LocalDate
import org.joda.time.Period
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily
import ru.obrorio.flighttaxi.modules.profile.composecomponents.subscriptionscalendar.CalendarInterval
import ru.obrorio.flighttaxi.modules.search.calendar.CalendarMonth
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.dividerDark

/**
 * The span starts on the first day of the current month and ends on the last day of the month
 * reached after adding calendarPeriod. If today falls in March and the default one year is used,
 * the result has 13 lists, running from March 1 to March 31 of the next year.
 */
fun generateCalendarData(calendarPeriod: Period = 1.years()): List<List<LocalDate>> {
    // Only the day is reset here; the time of day from now() is kept.
    val currentDate = DateTime.now().withDayOfMonth(1)
    val nextYearDate = currentDate.plus(calendarPeriod)
    // The month's maximum day is used, so the final month is always complete, whether it has 28 or
    // 31 days.
    val lastDayOfInterval = nextYearDate.withDayOfMonth(nextYearDate.dayOfMonth().maximumValue)
    // Grouping by year first keeps the same month of two different years apart. Without it, both
    // Marches would merge into one list. groupBy keeps first-seen order, so the month lists stay
    // chronological.
    return Interval(currentDate, lastDayOfInterval).days()
        .map { date -> date.toLocalDate() }
        .toList()
        .groupBy { it.year }
        .flatMap { (_, yearList) ->
            yearList.groupBy { it.monthOfYear }
                .map { (_, monthListData) ->
                    monthListData
                }
        }
}

/**
 * When data is null, the default one-year calendar is used. canChooseInterval set to false limits
 * every tap to a single start date.
 */
@Composable
fun CalendarScreen(
    data: List<List<LocalDate>>? = null,
    initialInterval: CalendarInterval? = null,
    canChooseInterval: Boolean = true,
    onChoose: (CalendarInterval) -> Unit
) {

    // initialInterval is read only on the first composition. Later changes to the argument do not
    // reset the selection.
    val intervalState = remember { mutableStateOf(initialInterval) }
    val context = LocalContext.current

    // When no data is given, the month lists are regenerated on each recomposition of this
    // function.
    val calendarData = data ?: generateCalendarData()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .nestedScroll(rememberNestedScrollInteropConnection()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF8F8FC), RoundedCornerShape(16.dp))
        ) {
            // The four references chain vertically: title, then the weekday header, then the month
            // list, then the button bar pinned to the bottom.
            val (title, calendarDays, calendar, button) = createRefs()

            Text(
                text = stringResource(R.string.cmn_dateinter_txt).uppercase(),
                modifier = Modifier
                    .constrainAs(title) {
                        top.linkTo(parent.top, margin = 24.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                style = MiraiTypography.header5,
                fontWeight = FontWeight.SemiBold
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 22.dp)
                    .constrainAs(calendarDays) {
                        top.linkTo(title.bottom)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                context
                    .resources
                    .getStringArray(R.array.days)
                    .forEach {
                        // Weight 1 with a 1:1 aspect ratio gives every weekday label an equal
                        // square cell, one per entry in the days array.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .aspectRatio(1f),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = it,
                                fontFamily = montserratFamily,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Center,
                                color = Color(0xFF989898)
                            )
                        }
                    }
            }

            // The list is constrained between the weekday header and the button bar, and
            // fillToConstraints lets it take exactly the height left between them. The 86 dp
            // bottom padding adds empty space after the last month.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(calendar) {
                        top.linkTo(calendarDays.bottom)
                        bottom.linkTo(button.top)
                        height = Dimension.fillToConstraints
                    },
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 86.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {



                items(calendarData.size) { index ->
                    val monthList = calendarData[index]
                    val firstDate = monthList.first()
                    val currentYear = DateTime.now().year

                    // A year heading appears only above a January that is not in the current year.
                    // A calendar that starts mid-year therefore shows no heading for its first
                    // months.
                    if (monthList.first().monthOfYear == 1 && firstDate.year != currentYear) {
                        Text(
                            text = firstDate.year.toString(),
                            modifier = Modifier.fillMaxWidth(),
                            fontFamily = montserratFamily,
                            fontWeight = FontWeight.Bold,
                            color = Color.Black,
                            textAlign = TextAlign.End
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                    }

                    // Both ends of availableInterval are null, and the selected interval is read
                    // from the shared state. Each tap first computes the new interval from the old
                    // one and then stores it, which recomposes every month.
                    CalendarMonth(
                        modifier = Modifier.fillMaxWidth(),
                        dates = monthList,
                        availableInterval = CalendarInterval(null, null),
                        interval = currentInterval(intervalState),
                        onChoose = {
                            val monthInterval = setDateToInterval(
                                canChooseInterval = canChooseInterval,
                                state = intervalState,
                                date = it
                            )

                            setInterval(
                                state = intervalState,
                                interval = monthInterval
                            )
                        })
                }
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(76.dp)
                    .constrainAs(button) {
                        bottom.linkTo(parent.bottom)
                    },
                contentAlignment = Alignment.TopStart
            ) {

                HorizontalDivider(color = dividerDark)

                // A half-open interval, with a start and a null end, is still passed to onChoose.
                // Nothing is passed while no date has been tapped.
                MiraiBlueButton(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    buttonText = stringResource(R.string.cmn_cfm_btn),
                    onClick = {
                        currentInterval(intervalState)?.let { onChoose.invoke(it) }
                    })
            }
        }
    }
}


/**
 * Reading state.value during composition subscribes the caller, so months redraw when the
 * selection changes.
 */
private fun currentInterval(state: MutableState<CalendarInterval?>) = state.value

// Completes an open interval with the tapped date (ordering the two ends), otherwise starts a new one.
private fun setDateToInterval(
    canChooseInterval: Boolean,
    state: MutableState<CalendarInterval?>,
    date: LocalDate,
): CalendarInterval {


    // Cases are checked in order. No interval, or range choice disabled, starts fresh. An open
    // interval is closed with its ends ordered. Anything else also starts fresh.
    return if (
        currentInterval(state) == null ||
        !canChooseInterval
    ) {
        CalendarInterval(date, null)
    } else if (
        currentInterval(state)?.end == null &&
        currentInterval(state)?.start?.isAfter(date) == true
    ) {
        // For example, with start on the 10th and the 5th tapped, the result is the 5th to the
        // 10th.
        CalendarInterval(date, currentInterval(state)!!.start!!)
    } else if (
        currentInterval(state)?.end == null &&
        currentInterval(state)?.start?.isBefore(date) == true
    ) {
        CalendarInterval(currentInterval(state)!!.start!!, date)
    } else {
        // This branch covers tapping the start date itself, since it is neither before nor after
        // itself, and tapping after a range is already complete. Both begin a new interval at the
        // tapped date.
        CalendarInterval(date, null)
    }
}

private fun setInterval(state: MutableState<CalendarInterval?>, interval: CalendarInterval) {
    // Assigning the state value notifies every composable that read it through currentInterval.
    state.value = interval
}
