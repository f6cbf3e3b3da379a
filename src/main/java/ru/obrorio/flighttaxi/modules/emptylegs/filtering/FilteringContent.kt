/*
 * Renders the empty-leg filter screen: an app bar, a form of filter fields, aircraft-class chips
 * and a bottom result button. It also renders a horizontal strip of filter chips and turns a
 * FilterState into a list of FilterVM entries. FilteringContent reads everything it shows from the
 * bone (state, filterButtonState, list). It sends every user action back to bone methods, and the
 * composables here keep no state of their own. EmptyLegFilterBlock builds its strip from
 * toFiltersVM(false), so the subscription filter appears once as a selectable chip and not again
 * as a clearable one.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.filtering

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems

import kotlin.collections.listOfNotNull

import pro.sollarex.bones.extensions.dismiss
import pro.sollarex.bones.extensions.goBack

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.Chip
import ru.obrorio.flighttaxi.core.composeviews.ChipsGroup
import ru.obrorio.flighttaxi.core.composeviews.DotsPulsing
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.composeviews.ClearChips
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.composeviews.ClearableChips
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.composeviews.FilterFormField
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.composeviews.SelectableChips
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.states.FilterButtonState
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.states.FilterState
import ru.obrorio.flighttaxi.services.storages.AircraftClassStorage
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundCard
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary
import ru.obrorio.flighttaxi.ui.theme.buttonActive
import ru.obrorio.flighttaxi.ui.theme.primaryBlue
import ru.obrorio.flighttaxi.ui.theme.textPrimary

/**
 * The back icon sits at the start and the reset text at the end. The title takes weight(1f), so it
 * fills the width left between them and is centred inside that space. Without a reset link, the
 * title centres over a wider span.
 */
@Composable
fun FilterAppBar(
    modifier: Modifier,
    onBack: () -> Unit,
    onReset: (() -> Unit)?
) {
    Row(
        modifier = modifier
            .height(64.dp)
            .padding(start = 8.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_toolbar_back),
            contentDescription = null,
            modifier = Modifier.noRippleClickable { onBack() }
        )

        Text(
            text = stringResource(id = R.string.cmn_filter_txt),
            modifier = Modifier.weight(1f),
            style = MiraiTypography.header5,
            color = textPrimary,
            textAlign = TextAlign.Center
        )

        // The reset link is composed only when a callback is given. FilteringContent always passes
        // one, so there it is always shown.
        onReset?.let {
            Text(
                text = stringResource(id = R.string.reset),
                modifier = Modifier.noRippleClickable { onReset() },
                style = MiraiTypography.button2,
                color = buttonActive
            )
        }


    }
}

@Composable
fun FilteringContent(modifier: Modifier, bone: FilteringBottomSheetBone, onShowResult: () -> Unit) {
    bone.vm.items.collectAsLazyPagingItems()
    val filterButtonState = bone.filterButtonState
    val text = filterButtonState.value
    // Picks the button label from the current button state, and Result puts its count into a
    // formatted string resource. The Loading label is computed but never shown, because the button
    // draws DotsPulsing in that state.
    val textButton = when (text) {
        is FilterButtonState.EmptyResult -> stringResource(id = R.string.filterscr_nores_btn)
        is FilterButtonState.Idle -> stringResource(id = R.string.show_filtering_result)
        is FilterButtonState.Loading -> "Загружаю"
        is FilterButtonState.Result -> stringResource(
            id = R.string.filterscr_showres_btn,
            (filterButtonState.value as FilterButtonState.Result).count
        )
    }
    Column(modifier = modifier.background(backgroundPrimary)) {
        // onReset is always non-null here, so the reset link is always shown on this screen.
        FilterAppBar(
            Modifier
                .fillMaxWidth()
                .statusBarsPadding(),
            onBack = { bone.goBack() },
            onReset = { bone.resetFilters() }
        )
        // weight(1f) lets the form area take all the height between the app bar and the button
        // box, which keeps the button pinned to the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 32.dp)
        )
        {
            // The form shows only from, to, date, passengers and price, and each clear or click is
            // forwarded to the bone with its field type. Aircraft classes are chosen through the
            // chip group below.
            FilterForm(
                modifier = Modifier
                    .fillMaxWidth(),
                state = bone.state.value,
                onClear = { bone.clearFilter(it) },
                onClick = { bone.clickFilter(it) }
            )
            Spacer(modifier = Modifier.height(24.dp))

            // Draws one chip per entry of bone.list, and a chip counts as selected when its id is
            // in state.selectClasses.
            ChipsGroup(modifier = Modifier) {
                bone.list.forEach {
                    Chip(
                        modifier = Modifier
                            .clickable {
                                // Passes both id and name. What happens on a second tap is up to
                                // the bone.
                                bone.selectAircraftClass(it.id, it.name)
                            },
                        title = it.className.removeRange(0, 7).toString(),
                        isSelect = bone.state.value.selectClasses.contains(it.id)
                    )
                }
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundCard)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // onShowResult runs before bone.dismiss(), so the caller's handler runs while the
            // sheet is still open. The button has no enabled flag, so it can be pressed in every
            // state, Loading and EmptyResult included.
            Button(
                onClick = {
                    onShowResult()
                    bone.dismiss()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = primaryBlue,
                    contentColor = Color.White
                )
            ) {
                // While loading, the pulsing dots take the place of the label.
                if (bone.filterButtonState.value is FilterButtonState.Loading) {
                    DotsPulsing()
                } else {
                    Text(
                        text = textButton,
                        style = MiraiTypography.button1,
                    )
                }
            }
        }
    }
}

/**
 * Builds filter entries in a fixed order: subscription, from, to, date, passengers, price, flight
 * class. takeIf yields null for subscription when withSubscribed is false, and listOfNotNull drops
 * that entry, so the list holds six or seven entries. Only whole null entries are dropped. An
 * entry whose filterValue is null stays in the list.
 */
fun FilterState.toFiltersVM(withSubscribed: Boolean) = listOfNotNull(
    FilterVM(
        filterType = FilterField.subscription,
        filterValue = isSubscribed
    ).takeIf { withSubscribed },
    FilterVM(filterType = FilterField.from, filterValue = from),
    FilterVM(filterType = FilterField.to, filterValue = to),
    FilterVM(filterType = FilterField.date, filterValue = interval),
    FilterVM(filterType = FilterField.passengers, filterValue = pax),
    FilterVM(filterType = FilterField.price, filterValue = priceString),
    FilterVM(
        filterType = FilterField.flightClass,
        filterValue = AircraftClassStorage.aircraftClassList.filter {
            // Keeps the classes from AircraftClassStorage whose id is selected. The names
            // therefore follow the storage list order, not the order in which they were selected.
            selectClasses.contains(
                it.id
            )
        }.map { it.name }
            .takeIf { it.isNotEmpty() }
            ?.let {
                // Shortens the selection to a single label. With no matches takeIf gives null, so
                // filterValue is null. One name is shown as is. Three names A, B, C become "A +
                // 2".
                when (it.size) {
                    1 -> it.first()
                    else -> "${it.first()} + ${it.size - 1}"
                }
            }
    )
)

/**
 * A horizontally scrollable chip row. It holds a clear-all chip when some filter is set, then a
 * subscription toggle chip, then one clearable chip per remaining filter.
 */
@Composable
fun EmptyLegFilterBlock(
    modifier: Modifier = Modifier,
    state: FilterState,
    clearFilter: (FilterField?) -> Unit,
    clickFilter: (FilterField) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(bottom = 8.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        if (!state.isEmpty) {
            // Calls clearFilter with null, not with a field, and leaves it to the handler to treat
            // this as clearing every filter.
            ClearChips(modifier = Modifier) {
                clearFilter(null)
            }
        }
        // The FilterVM is built only to get the field type and its title resource. Selection comes
        // straight from state.isSubscribed.
        FilterVM(
            filterType = FilterField.subscription,
            filterValue = state.isSubscribed
        ).let {
            SelectableChips(
                modifier = Modifier,
                chipValue = stringResource(id = it.filterType.titleResId),
                isSelected = state.isSubscribed
            ) {
                clickFilter(it.filterType)
            }
        }
        // Passing false leaves the subscription entry out, because it is already drawn as the
        // selectable chip above. Each chip's lambdas capture that iteration's field type.
        state.toFiltersVM(false).forEach {
            ClearableChips(
                modifier = Modifier,
                chipsTitle = stringResource(id = it.filterType.titleResId),
                chipsValue = it.filterValue,
                onClear = { clearFilter(it.filterType) },
                onClick = { clickFilter(it.filterType) }
            )
        }
    }
}

/**
 * Lays out five fields in a fixed order inside a rounded card. Nullable values go through
 * ?.toString(), so an unset field passes null and not the text "null". Price is passed as
 * state.priceString without conversion.
 */
@Composable
fun FilterForm(
    modifier: Modifier, state: FilterState,
    onClear: (FilterField) -> Unit,
    onClick: (FilterField) -> Unit
) {
    Column(
        modifier = modifier
            .background(backgroundCard, shape = RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp)
    ) {
        FilterFormField(
            modifier = Modifier
                .fillMaxWidth(),
            type = FilterField.from,
            value = state.from?.toString(),
            onClear = onClear,
            onClick = onClick
        )
        FilterFormField(
            modifier = Modifier
                .fillMaxWidth(),
            type = FilterField.to,
            value = state.to?.toString(),
            onClear = onClear,
            onClick = onClick
        )
        FilterFormField(
            modifier = Modifier
                .fillMaxWidth(),
            type = FilterField.date,
            value = state.interval?.toString(),
            onClear = onClear,
            onClick = onClick
        )
        FilterFormField(
            modifier = Modifier
                .fillMaxWidth(),
            type = FilterField.passengers,
            value = state.pax?.toString(),
            onClear = onClear,
            onClick = onClick
        )
        FilterFormField(
            modifier = Modifier
                .fillMaxWidth(),
            type = FilterField.price,
            value = state.priceString,
            onClear = onClear,
            onClick = onClick
        )
    }
}
