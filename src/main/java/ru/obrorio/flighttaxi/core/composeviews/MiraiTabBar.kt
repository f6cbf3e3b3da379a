/*
 * Draws segmented tab controls in Compose: a rounded grey track, a white rounded indicator that
 * slides sideways, and a Row of tappable labels laid over it. Each control animates the indicator
 * with updateTransition keyed on selectedIndex, so a new index from the caller glides the
 * indicator to its slot. Selection is hoisted: taps only call tabSelected(index), and nothing
 * changes until the caller passes the new index back. The variants differ in how tab width is set:
 * fixed at 125dp, half the available width, or taken from the placed labels.
 */
package ru.obrorio.flighttaxi.core.composeviews

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.dividerDark
import ru.obrorio.flighttaxi.ui.theme.textPrimary

@Composable
fun MiraiTabBar(modifier: Modifier, selectedIndex: Int, tabs: List<String>, tabSelected: (Int) -> Unit) {
    val transition = updateTransition(targetState = selectedIndex, label = "Tab indicator")
    // The target offset is 125dp per index, so index 1 slides the indicator 125dp right, exactly
    // one tab width.
    val indicatorX by transition.animateDp(label = "indicatorAnimation") { 125.dp * it }
    // Held in remembered state but never written here, so it stays 125dp and every tab, and the
    // indicator, is that wide.
    val tabWidth = remember { mutableStateOf(125.dp) }

    // The extra 4dp covers the 2dp padding on each side; with two tabs the track is 254dp and the
    // 250dp inside splits into two 125dp weighted labels.
    Box(
        modifier = modifier
            .size(width = tabWidth.value * tabs.size + 4.dp, height = 30.dp)
            .background(color = Color(0xFFEDEDF5), shape = RoundedCornerShape(8.dp))
            .padding(2.dp)
    ) {
        // Tab indicator
        Box(
            modifier = Modifier
                .width(tabWidth.value)
                .fillMaxHeight()
                .offset(x = indicatorX)
                .background(color = Color.White, shape = RoundedCornerShape(6.dp))
        )

        // Tabs
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each label has weight 1, so labels share the inner width equally and line up with
            // the 125dp indicator slots.
            tabs.forEachIndexed {index, tab ->
                Text(
                    text = tab,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(1f)
                        .noRippleClickable { tabSelected(index) },
                    color = if (selectedIndex == index) Color.Black else Color(0xFF999A9F),
                    textAlign = TextAlign.Center,
                    style = MiraiTypography.body1
                )
            }
        }
    }
}

/**
 * Shows index 1 selected with a long second label, to check text inside a fixed 125dp tab.
 */
@Preview
@Composable
fun MiraiTabPreview() {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        MiraiTabBar(
            modifier = Modifier,
            selectedIndex = 1,
            tabs = listOf("First", "Second an big big transltation"),
            tabSelected = {}
        )
    }
}

@Composable
fun PaymentInformationTabs(modifier: Modifier, selectedIndex: Int, tabs: List<String>, tabSelected: (Int) -> Unit) {
    // BoxWithConstraints gives maxWidth after the 2dp padding, so tab slots are sized from the
    // inner width.
    BoxWithConstraints(
        modifier = modifier
            .height(32.dp)
            .background(color = Color(0xFFEDEDF5), shape = RoundedCornerShape(8.dp))
            .padding(2.dp)
    ) {
        // Each tab is half the inner width; a 300dp control has 296dp inside, so tabs are 148dp
        // and index 1 offsets the indicator 148dp.
        val tabWidth = maxWidth / 2
        val transition = updateTransition(targetState = selectedIndex, label = "Tab indicator")
        val indicatorX by transition.animateDp(label = "indicatorAnimation") { tabWidth * it }

        // Tab indicator
        Box(
            modifier = Modifier
                .width(maxWidth / 2)
                .fillMaxHeight()
                .offset(x = indicatorX)
                .background(color = Color.White, shape = RoundedCornerShape(6.dp))
        )

        // Tabs
        Row(
            modifier = Modifier
                .width(maxWidth)
                .height(maxHeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Labels use plain clickable, so taps here show a ripple, unlike the other two
            // controls.
            tabs.forEachIndexed {index, tab ->
                Text(
                    text = tab,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .width(tabWidth)
                        .clickable { tabSelected(index) },
                    color = if (selectedIndex == index) Color.Black else Color(0xFF999A9F),
                    textAlign = TextAlign.Center,
                    style = MiraiTypography.body1
                )
            }
        }
    }
}

@Preview
@Composable
fun FullWidthMiraiTabPreview() {
    // Remembered local state lets the preview react to taps by feeding the tapped index straight
    // back as selectedIndex.
    var selectedTab by remember { mutableStateOf(0) }
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp), contentAlignment = Alignment.Center) {
        TabsRow(
            modifier = Modifier,
            tabs = listOf("Round trip", "Multi-leg"),
            selectedIndex = selectedTab,
            tabSelected = { selectedTab = it }
        )
    }
}

@Composable
fun TabsRow(
    modifier: Modifier = Modifier,
    tabs: List<String>,
    selectedIndex: Int,
    tabSelected: (Int) -> Unit
) {
    // The offset steps by a fixed 142dp per index, independent of the measured tabWidth below;
    // index 1 moves the indicator 142dp.
    val transition = updateTransition(targetState = selectedIndex, label = "Tab indicator")
    val indicatorX by transition.animateDp(label = "indicatorAnimation") { 142.dp * it }
    // Starts at 142dp and is overwritten once labels are placed; any change resizes both the track
    // and the indicator and recomposes.
    val tabWidth = remember { mutableStateOf(142.dp) }
    // Needed to turn the placed label's pixel width into dp inside onPlaced.
    val density = LocalDensity.current

    Box(
        modifier = modifier
            .width(width = tabWidth.value * tabs.size + 4.dp)
            .height(height = 30.dp)
            .background(color = dividerDark, shape = RoundedCornerShape(8.dp))
            .padding(2.dp),
    ) {
        // Tab indicator
        Box(
            modifier = Modifier
                .width(tabWidth.value)
                .fillMaxHeight()
                .offset(x = indicatorX)
                .background(color = Color.White, shape = RoundedCornerShape(6.dp))
        )

        // Tabs
        Row(
            modifier = Modifier.fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Selection is marked by switching text style between button4 and body5 rather than by
            // colour, which stays textPrimary.
            tabs.forEachIndexed { index, tab ->
                Text(
                    text = tab,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .onPlaced { tabWidth.value = with(density) { it.size.width.toDp() } }
                        .weight(1f)
                        .noRippleClickable { tabSelected(index) },
                    color = textPrimary,
                    textAlign = TextAlign.Center,
                    style = if (selectedIndex == index) MiraiTypography.button4 else MiraiTypography.body5,
                )
            }
        }
    }
}
