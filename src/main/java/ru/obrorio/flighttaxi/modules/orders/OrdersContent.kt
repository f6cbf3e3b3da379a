/*
 * Shows an orders screen with a two-tab switcher at the top and an animated panel below it that
 * holds either active or completed orders. The order list is collected from UserOrderStorage's
 * flow as Compose state, and both tabs get the same full list. The selected tab lives in
 * bone.activeTabIndex, which the tab row both reads and writes, so a tap recomposes the panel.
 * Order clicks from either tab are passed to bone.openOrderInfoScreen.
 */
package ru.obrorio.flighttaxi.modules.orders

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiM3Tab
import ru.obrorio.flighttaxi.services.storages.UserOrderStorage
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary

@Composable
fun OrdersContent(
    modifier: Modifier,
    bone: OrdersBone
) {
    // Until the flow emits, the initial empty list is shown, so either tab renders with no orders.
    val userOrders by UserOrderStorage.userOrdersFlow.collectAsState(initial = listOf())

    ConstraintLayout(
        modifier
            .background(backgroundPrimary)
    ) {
        val (toolbar, content) = createRefs()

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(toolbar) {
                    top.linkTo(parent.top)
                }
        ) {
            MiraiM3Tab(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding(),
                tabTitles = listOf(
                    stringResource(R.string.ordrsscr_actvtabswitch_title),
                    stringResource(R.string.ordrsscr_cmltdtabswitch_title)
                ),
                activeTabIndex = bone.activeTabIndex.value,
                onTabClick = { bone.activeTabIndex.value = it }
            )
        }
        // Keyed by the tab index, so each tab change animates. Moving to tab 0 slides the new
        // content in from the left (offset minus the width) and the old content out to the right.
        // Moving to any other tab reverses both directions.
        androidx.compose.animation.AnimatedContent(
            targetState = bone.activeTabIndex.value,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(content) {
                    top.linkTo(toolbar.bottom)

                    bottom.linkTo(parent.bottom)
                    // Stretches the panel from the toolbar's bottom edge to the parent's bottom
                    // edge, so it fills the space left under the tab row.
                    height = Dimension.fillToConstraints
                },
            transitionSpec = {
                slideInHorizontally(
                    initialOffsetX = { if (targetState == 0) -it else it }
                ) togetherWith slideOutHorizontally(
                    targetOffsetX = { if (targetState != 0) -it else it }
                )
            },
            label = ""
        ) {
            // Only index 1 shows completed orders. Index 0, or any other value, falls through to
            // the active orders list.
            if (it == 1) {
                CompletedOrders(
                    modifier = Modifier.fillMaxSize(),
                    orders = userOrders,
                    onClick = { bone.openOrderInfoScreen(it) }
                )
            } else {
                ActualOrders(
                    modifier = Modifier.fillMaxSize(),
                    orders = userOrders,
                    onClick = { bone.openOrderInfoScreen(it) }
                )
            }
        }
    }
}
