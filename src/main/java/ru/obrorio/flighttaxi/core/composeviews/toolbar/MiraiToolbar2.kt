/*
 * A collapsing toolbar composable that draws a fixed header row with a back icon and a centred
 * title. Below it go optional static content and optional collapsing content, whose visible height
 * comes from a shared CustomToolbarScrollBehavior state. A custom Layout finds its children by
 * layoutId and measures each one. It writes the collapsing content's measured height into that
 * state, then sizes itself to the fixed parts plus the state's current collapsing height. The
 * preview gives the same behavior's nestedScrollConnection to a LazyColumn, so scroll events from
 * the list reach the behavior that owns the height.
 */
package ru.obrorio.flighttaxi.core.composeviews.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.layoutId
import kotlin.math.roundToInt

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * When either content lambda is null, its Box is never emitted, so the measure policy finds no
 * child for that id and counts its height as 0.
 */
@Composable
fun MiraiToolbar2(
    modifier: Modifier,
    title: String,
    scrollBehavior: CustomToolbarScrollBehavior,
    staticContent: @Composable (() -> Unit)?,
    collapsingContent: @Composable (() -> Unit)?,
) {
    Surface(modifier = modifier) {
        // The measure policy finds its children only by these exact layoutId strings, so renaming
        // one here without matching it in measure leaves that child unmeasured and unplaced.
        Layout(
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(42.dp)
                        .layoutId("Toolbar"),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_toolbar_back),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 9.dp)
                            .align(Alignment.CenterStart)
                            .clickable { }
                    )

                    // The text fills the whole width with centred alignment, so the title is
                    // centred on the full bar rather than in the space after the icon.
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = title,
                        color = Color.Black,
                        textAlign = TextAlign.Center,
                        style = MiraiTypography.header5
                    )
                }

                if (staticContent != null) {
                    // wrapContentSize lets this Box take the natural height of the static content,
                    // which is then added to the total height in full.
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                            .layoutId("ToolbarStaticContent"),
                        contentAlignment = Alignment.TopStart
                    ) {
                        staticContent()
                    }
                }

                if (collapsingContent != null) {
                    // This content is always measured and placed at its full height; collapsing
                    // only lowers the height that the layout reports.
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                            .layoutId("ToolbarCollapsingContent"),
                        contentAlignment = Alignment.TopStart
                    ) {
                        collapsingContent()
                    }
                }
            },
            measurePolicy = object : MeasurePolicy {
                override fun MeasureScope.measure(
                    measurables: List<Measurable>,
                    constraints: Constraints
                ): MeasureResult {
                    // Every child is measured with the parent's unchanged constraints; the toolbar
                    // Box is emitted unconditionally, so this lookup always finds it.
                    val toolbarContent: Placeable? = measurables
                        .firstOrNull { measurable -> measurable.layoutId == "Toolbar" }
                        ?.measure(constraints)

                    val staticToolbarContent: Placeable? = measurables
                        .firstOrNull { measurable -> measurable.layoutId == "ToolbarStaticContent" }
                        ?.measure(constraints)

                    val expandedToolbarContent: Placeable? = measurables
                        .firstOrNull { measurable -> measurable.layoutId == "ToolbarCollapsingContent" }
                        ?.measure(constraints)

                    // Apply the height limit on each measurement and layout call to make sure the state is fully up to date.
                    val collapsingHeightLimit = expandedToolbarContent?.height?.toFloat() ?: 0f
                    // Both values are reset to the collapsing content's full measured height when
                    // that height changes, or to 0 when there is none.
                    if (scrollBehavior.state.collapsingContentHeightLimit != collapsingHeightLimit) {
                        scrollBehavior.state.collapsingContentHeightLimit = collapsingHeightLimit
                        // Resetting the current height together with the limit means any change in
                        // the content's size re-expands it fully, dropping any collapse in
                        // progress.
                        scrollBehavior.state.collapsingContentHeight = collapsingHeightLimit
                    }

                    // Height is the sum of the toolbar, the static content and the current
                    // collapsing height. For example, a 126 px toolbar, 50 px static content and
                    // 60 px of collapsing height give 236 px.
                    val totalHeight: Int = listOfNotNull(
                        toolbarContent,
                        staticToolbarContent
                    )
                        .sumOf { value -> value.height } +
                        scrollBehavior.state.collapsingContentHeight.coerceIn(0f, collapsingHeightLimit).roundToInt()

                    // Collapsing content sits below the toolbar and static content, or at the top when there is no toolbar.
                    val expandedToolbarYPos = toolbarContent?.height?.plus(staticToolbarContent?.height ?: 0) ?: 0

                    // The layout always takes the full available width, and placeRelative mirrors
                    // the x positions in right-to-left layouts.
                    return layout(constraints.maxWidth, totalHeight) {
                        toolbarContent?.placeRelative(0, 0)
                        // Static content sits directly under the toolbar, or at y=0 if there is no
                        // toolbar.
                        staticToolbarContent?.placeRelative(0, toolbarContent?.height ?: 0)
                        // With a 126 px toolbar and 50 px of static content this goes at y=176; if
                        // the collapsing height is 30 of 60 px, the total is 206 px and the lower
                        // 30 px of this content fall outside the layout's bounds.
                        expandedToolbarContent?.placeRelative(0, expandedToolbarYPos)
                    }
                }
            }
        )
    }
}

@Composable
@Preview
fun Foo() {
    // remember keeps one state and behavior object across recompositions, so the toolbar's measure
    // writes and the list's scroll connection work on the same instance.
    val state = remember { CustomToolbarState(0f) }
    val behavior = remember { CustomToolbarScrollBehavior(state) }
    Column(modifier = Modifier.fillMaxSize()) {
        MiraiToolbar2(
            modifier = Modifier.fillMaxWidth(),
            title = "TestTitle",
            scrollBehavior = behavior,
            staticContent = {
                Text(text = "Static Content")
            },
            collapsingContent = {
                Text(text = "CollapsableContent")
            }
        )

        // weight(1f) gives the list whatever height the Column has left under the toolbar, so the
        // list grows as the toolbar shrinks.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .nestedScroll(connection = behavior.nestedScrollConnection)
                .weight(1f),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Twenty 32 dp rows spaced 12 dp apart give the list enough content to scroll and
            // drive the collapse.
            items(20) { n ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(32.dp)
                ) {
                    Text(text = "Foo $n")
                }
            }
        }
    }
}
