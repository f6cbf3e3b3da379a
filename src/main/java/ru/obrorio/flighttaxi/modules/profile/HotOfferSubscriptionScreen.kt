/*
 * Renders the hot-offer subscription settings inside a bottom-sheet scaffold whose sheet holds a
 * calendar and starts fully collapsed. Subscriptions, the add-direction form data and the
 * subscription type are all collected from flows on the delegate, so the switches and cards only
 * mirror what the delegate emits. Only the add-direction form's visibility lives locally, in one
 * MutableState. That state, the coroutine scope, the delegate and the scaffold state are passed to
 * helper functions that build each callback, so the toolbar, switches, calendar, form and submit
 * button all act on the same shared state.
 */
package ru.obrorio.flighttaxi.modules.profile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily
import ru.obrorio.flighttaxi.modules.dirrections.CalendarScreen
import ru.obrorio.flighttaxi.modules.profile.composecomponents.SubscriptionCard
import ru.obrorio.flighttaxi.modules.profile.composecomponents.Switch
import ru.obrorio.flighttaxi.modules.profile.composecomponents.Toolbar
import ru.obrorio.flighttaxi.services.network.models.res.EmptyLegSubscription

/**
 * Joda's toDateTime(LocalTime) places the result in the default time zone. The result is the same
 * day at 23:59:59 with zero milliseconds, so any instant from 23:59:59.001 onward on that day
 * still compares as later than it.
 */
fun LocalDate.endOfDate(): DateTime {
    return toDateTime(LocalTime(23, 59, 59))
}

/**
 * Opt-in is needed because BottomSheetScaffold and its sheet state are experimental Material 3
 * APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HotOfferSubscriptionScreen(
    modifier: Modifier = Modifier,
    delegate: HotOfferSubscriptionActionDelegate
) {
    // The result is treated as nullable below (subscriptions?.), and a null or empty list hides
    // both the cards section and the submit button. The empty initial value keeps both hidden
    // until the first emission.
    val subscriptions by delegate.subscriptions.collectAsState(initial = emptyList())
    // Held with remember, not rememberSaveable, so an open form closes again after a configuration
    // change. The same MutableState object is passed to the switch, form and submit callbacks, so
    // each of them can open or close the form by writing to it.
    var addDirectionFormVisibility: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }

    val coroutineScope = rememberCoroutineScope()

    // skipHiddenState = false lets the sheet go fully hidden. Together with sheetPeekHeight =
    // 0.dp, the calendar stays out of sight until a callback holding this state expands the sheet.
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberStandardBottomSheetState(
            skipHiddenState = false
        ),
    )
    // A blank DirectionViewModel is shown until the delegate emits form data.
    val directionViewModel by delegate.addDirectionFormData.collectAsState(initial = DirectionViewModel())
    // Starting at None leaves both switches unchecked until the delegate reports the real type.
    val subscriptionType by delegate.subscriptionType.collectAsState(initial = SubscriptionType.None)

    BottomSheetScaffold(
        sheetContent = {
            CalendarScreen(
                onChoose = hotOffersSubscriptionCalendarAction(
                    coroutineScope,
                    delegate,
                    scaffoldState
                )
            )
        },
        scaffoldState = scaffoldState,
        sheetPeekHeight = 0.dp,
        sheetShape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp
        ),
        topBar = {
            Toolbar(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(88.dp),
                title = stringResource(id = R.string.cmn_emptylegssub_txt),
                onBackPressed = hotOfferSubscriptionBackAction(delegate)
            )
        }
    ) {
        // The Box lets the submit button sit at BottomCenter on top of the scrolling column,
        // instead of being laid out after it.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The caller's modifier is applied to this column, not to the scaffold, so it shapes
            // only the scrolling content.
            Column(
                modifier = modifier
                    .verticalScroll(rememberScrollState())
            ) {
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = stringResource(id = R.string.dont_miss_hot_deals),
                    modifier = Modifier.Companion.padding(start = 16.dp, end = 16.dp),
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Companion.SemiBold,
                    fontFamily = montserratFamily
                )
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .height(64.dp)
                        .padding(start = 16.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.emptysubscr_suballswitcher_title),
                        modifier = Modifier.align(alignment = Alignment.CenterVertically).weight(1f),
                        color = Color.Black,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = montserratFamily
                    )

                    // Checked state comes only from the delegate's subscriptionType. Tapping the
                    // switch calls the change handler, but the switch stays as it was unless the
                    // delegate emits a new type.
                    Switch(
                        modifier = Modifier.align(alignment = Alignment.CenterVertically),
                        isChecked = subscriptionType == SubscriptionType.All,
                        onCheckChanged = onAllDirectionsChange(addDirectionFormVisibility, delegate)
                    )

                }
                HorizontalDivider(color = Color(0xFFF1F1F6))

                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 9.dp,
                            end = 16.dp
                        ),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.emptysubscr_subownswitcher_title),
                        modifier = Modifier.align(alignment = Alignment.CenterVertically).weight(1f),
                        color = Color.Black,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = montserratFamily
                    )

                    // The callback is rebuilt on every recomposition with the current
                    // subscriptions, so it always sees the latest list that was collected.
                    Switch(
                        modifier = Modifier.align(alignment = Alignment.CenterVertically),
                        isChecked = subscriptionType == SubscriptionType.Own,
                        onCheckChanged = onOwnDirectionsChange(
                            coroutineScope = coroutineScope,
                            delegate = delegate,
                            subscriptions = subscriptions,
                            addDirectionFormVisibility = addDirectionFormVisibility
                        )
                    )
                }
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    text = stringResource(id = R.string.emptysubscr_subownswitcher_descr),
                    modifier = Modifier.Companion.padding(start = 16.dp, end = 16.dp),
                    color = colorResource(id = R.color.text_light_grey_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = montserratFamily,
                    lineHeight = 18.sp
                )
                // The form content is built on every recomposition from the current
                // directionViewModel, while its visibility follows only the shared flag.
                AnimatedVisibility(
                    visible = addDirectionFormVisibility.value,
                    content = hotOfferSubscriptionFormContent(
                        directionViewModel,
                        addDirectionFormVisibility,
                        coroutineScope,
                        delegate,
                        scaffoldState
                    )

                )
                // The section appears only when at least one subscription is not on all
                // directions. For example, a list holding only all-directions entries, an empty
                // list or null shows nothing here.
                if (subscriptions?.any { it.subscriptionOnAllDirections.not() } == true) {
                    Spacer(modifier = Modifier.height(28.dp))
                    Text(
                        text = stringResource(id = R.string.emptysubscr_mydir_sectiontitle).uppercase(),
                        modifier = Modifier.padding(start = 16.dp),
                        color = Color(0xFF9C9C9C),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = montserratFamily
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    Column(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 68.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // The same predicate as the check above, so every card drawn here is a
                        // subscription where subscriptionOnAllDirections is false.
                        subscriptions?.filter { it.subscriptionOnAllDirections.not() }
                            ?.forEach { subscription ->
                                SubscriptionCard(subscription = subscription, delegate = delegate)
                            }
                        // This spacer, the 16 dp item spacing before it and the column's 68 dp
                        // bottom padding add up to 116 dp below the last card. That is more than
                        // the 94 dp the overlaid button area takes (24 + 46 + 24).
                        Spacer(modifier = Modifier.height(32.dp))
                    }
                }

            }
            // All three conditions must hold. For example, with type Own, two subscriptions and
            // the form closed, the button shows, and opening the form hides it again. The
            // emptiness check looks at the whole list, so a list containing only all-directions
            // subscriptions still counts as non-empty.
            if (subscriptionType == SubscriptionType.Own && subscriptions?.isEmpty() == false && !addDirectionFormVisibility.value) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 24.dp,
                            end = 16.dp,
                            bottom = 24.dp
                        )
                        .align(alignment = Alignment.BottomCenter)
                ) {
                    // The submit action receives the form flag along with the delegate, so
                    // submitting can also change whether the form is open.
                    Button(
                        onClick = hotOfferSubscriptionSubmitAction(
                            delegate,
                            addDirectionFormVisibility
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(46.dp)
                            .align(alignment = Alignment.BottomCenter),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(id = R.color.app_blue),
                            contentColor = Color.White
                        )
                    ) {
                        HotOffersSubscriptionButtonLabel()
                    }
                }
            }
        }
    }
}
