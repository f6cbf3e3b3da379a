/*
 * Builds the multi-leg flight search screen in Compose, with a toolbar, a scrollable list of legs
 * and a fixed search button at the bottom. The leg list is read from
 * bone.multiLegDelegate.searchState, and one block is drawn per entry. Taps on a leg send its
 * index to bone.showInputSettingsScreen. Adding and deleting legs go through the delegate, and the
 * search button calls bone.searchFlight().
 */
package ru.obrorio.flighttaxi.modules.search.mutiple

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.search.MultiLegSearchBlock
import ru.obrorio.flighttaxi.modules.search.SearchLegBlock
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundCard
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary
import ru.obrorio.flighttaxi.ui.theme.dividerLight
import ru.obrorio.flighttaxi.ui.theme.textActive
import pro.sollarex.bones.extensions.goBack

/**
 * Background is applied before statusBarsPadding, so the primary color fills behind the status bar
 * while the content starts below it.
 */
@Composable
fun MultipleFlightScreen(modifier: Modifier = Modifier, bone: MultipleFlightBone) {
    Column(
        modifier = modifier
            .background(color = backgroundPrimary)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
        ) {

        // The back icon and the title are both overlaid in one Box, so the title is centered
        // across the full width rather than in the space left after the icon.
        Box(modifier = Modifier.fillMaxWidth().height(42.dp)) {

            Image(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(9.dp)
                    .noRippleClickable { bone.goBack() },
                painter = painterResource(R.drawable.ic_toolbar_back),
                contentDescription = ""
                )

            Text(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(R.string.multi_leg_string),
                textAlign = TextAlign.Center,
                color = Color.Black,
                style = MiraiTypography.header5
            )

        }

        Spacer(modifier = Modifier.height(30.dp))

        // weight(1f) makes the leg list take all height left in the Column, which keeps the
        // divider and search button pinned to the bottom while the list scrolls on its own.
        MultiLegScreen(Modifier
            .fillMaxWidth()
            .weight(1f), bone)

        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = dividerLight
        )

        Box(modifier = Modifier
            .fillMaxWidth()
            .background(color = backgroundCard)
            .padding(horizontal = 16.dp)
            .padding(top = 10.dp, bottom = 16.dp)
        ) {
            MiraiBlueButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.cmn_srchflight_btn),
                onClick = {
                    bone.searchFlight()
                }
            )
        }
    }


}


/**
 * Lays out one block per leg in a vertically scrolling Column with 24dp between items, followed by
 * an optional add button and a bottom spacer.
 */
@Composable
fun MultiLegScreen(modifier: Modifier, bone: MultipleFlightBone) {

    val multiLegDelegate = bone.multiLegDelegate

    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // Leg 0 uses SearchLegBlock, which gets no delete callback, so the first leg can never be
        // removed. Every later leg uses MultiLegSearchBlock with deletion enabled. Titles are
        // 1-based, so index 0 shows the cmn_flight_txt string plus " 1", and index 2 shows the
        // flight_string string plus " 3".
        multiLegDelegate.searchState.value.forEachIndexed { index, searchLegState ->
            if (index == 0) {
                SearchLegBlock(
                    modifier = Modifier.fillMaxWidth(),
                    leg = searchLegState,
                    title = stringResource(R.string.cmn_flight_txt) + " " + (index + 1),
                    onClick = {
                        bone.showInputSettingsScreen(index, it)
                    }
                )
            } else {
                MultiLegSearchBlock(
                    modifier = Modifier.fillMaxWidth(),
                    leg = searchLegState,
                    title = stringResource(R.string.flight_string) + " " + (index + 1),
                    canDelete = index >= 1,
                    onDelete = { bone.multiLegDelegate.deleteFlight(index) },
                    onClick = {
                        bone.showInputSettingsScreen(index, it)
                    }
                )
            }
        }


        // The add button is shown only while there are fewer than 5 legs. With 4 legs it is
        // visible, and once a fifth is added it disappears from the next composition.
        if (multiLegDelegate.searchState.value.size < 5) {
            AddFlightButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    multiLegDelegate.addAnotherFlight()
                }
            )
        }

        // Adds 32dp at the end of the scroll content, on top of the 24dp item spacing, so the last
        // item is not pressed against the divider.
        Spacer(modifier = Modifier.height(32.dp))

    }

}


/**
 * Draws a centered plus icon and label that call onClick when tapped.
 */
@Composable
fun AddFlightButton(modifier: Modifier, onClick: () -> Unit) {
    // The vertical padding sits on the outer Box, outside the clickable Row, so the 12dp bands
    // above and below the row do not react to taps.
    Box(
        modifier = modifier
            .padding(vertical = 12.dp)
    ) {
        // The Row fills the full width, so taps anywhere across the row trigger onClick, not only
        // taps on the icon and text.
        Row(modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable {
                onClick()
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically) {

            Image(
                painter = painterResource(id = R.drawable.plus_24_dp),
                contentDescription = null
            )

            Spacer(modifier = Modifier.width(4.dp))

            Text(
                text = stringResource(id = R.string.multilegscr_addflight_btn),
                style = MiraiTypography.button2,
                color = textActive

            )

        }

    }

}
