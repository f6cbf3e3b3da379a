/*
 * Renders a Material 3 primary tab row on a transparent background, with one tab per title. The
 * caller drives the selection: the active index is passed to both the row and the indicator's
 * offset. Each tab click reports only its position through onTabClick, and the caller must feed
 * the new index back as activeTabIndex for the highlight to move.
 */
package ru.obrorio.flighttaxi.core.composeviews

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.core.utils.NoRippleInteractionSource
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.textActive
import ru.obrorio.flighttaxi.ui.theme.textDim

/**
 * Tabs are keyed by position in tabTitles, so duplicate titles still give distinct tabs. Titles
 * longer than two lines end in an ellipsis.
 */
@Composable
fun MiraiM3Tab(
    modifier: Modifier,
    tabTitles: List<String>,
    activeTabIndex: Int,
    onTabClick: (Int) -> Unit,
) {
    val context = LocalContext
    // matchContentSize with an unspecified width sizes the indicator to the selected tab's text
    // rather than the whole tab, so a short title gets a short bar. Only its top corners are
    // rounded.
    PrimaryTabRow(
        selectedTabIndex = activeTabIndex,
        modifier = modifier,
        containerColor = Color.Transparent,
        indicator = {
            TabRowDefaults.PrimaryIndicator(
                modifier = Modifier
                    .tabIndicatorOffset(
                        selectedTabIndex = activeTabIndex,
                        matchContentSize = true
                    ),
                width = Dp.Unspecified,
                color = textActive,
                shape = RoundedCornerShape(
                    topEnd = 3.dp,
                    topStart = 3.dp
                )
            )
        },
        tabs = {
            tabTitles.forEachIndexed { i, text ->
                Tab(
                    selected = activeTabIndex == i,
                    onClick = { onTabClick(i) },
                    interactionSource = NoRippleInteractionSource,
                    text = {
                        Text(
                            text = text,
                            style = MiraiTypography.accent2,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                        )
                    },
                    selectedContentColor = textActive,
                    unselectedContentColor = textDim,
                )
            }
        }
    )
}
