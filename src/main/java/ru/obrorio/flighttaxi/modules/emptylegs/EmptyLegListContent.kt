/*
 * Renders the empty-leg screen in Compose as a column: a title bar with a subscription button, a
 * row with sort and filter controls plus count badges, the active filter block, a divider and a
 * paged list. All state comes from the bone parameter: its screenState supplies the sorting
 * variant and filter state, and its totalCountFlow supplies the list total. Every click is
 * forwarded to a bone method, and nothing here holds state of its own. The list body changes with
 * the screen type that EmptyLegList reports.
 */
package ru.obrorio.flighttaxi.modules.emptylegs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.emptylegs.data.PagingItemCount
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.EmptyLegFilterBlock
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.states.FilterState
import ru.obrorio.flighttaxi.modules.emptylegs.states.EmptyLegScreenState
import ru.obrorio.flighttaxi.modules.emptylegs.views.EmptyLegList
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary
import ru.obrorio.flighttaxi.ui.theme.dividerDark
import ru.obrorio.flighttaxi.ui.theme.statusWarning
import ru.obrorio.flighttaxi.ui.theme.textPrimary
import ru.obrorio.flighttaxi.ui.theme.textWarning

@Composable
fun EmptyLegListContent(
    modifier: Modifier,
    bone: EmptyLegListBone,
) {
    // The initial pair of zero counts gives the first frame a value before the flow emits. Only
    // the second element's count is read, as totalCount for the list further down.
    val itemsCount by bone.totalCountFlow.collectAsState(initial = PagingItemCount(0) to PagingItemCount(0))
    Column(
        modifier = modifier.background(backgroundPrimary),
    ) {
        // Because statusBarsPadding comes before height, the inset is added outside the 64dp. The
        // title bar therefore keeps a 64dp content area below the status bar on any device.
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .height(64.dp),
        ) {
            Text(
                text = stringResource(id = R.string.cmn_emptylegs_txt),
                modifier = Modifier
                    .align(Alignment.Center),
                style = MiraiTypography.header5,
                color = textPrimary,
            )

            // This is a 48dp tap target at the end of the title bar, 4dp from the edge. It opens
            // the same subscription screen as the button on the empty-result screen. The icon has
            // a null content description.
            Box(
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(48.dp)
                    .align(Alignment.CenterEnd)
                    .noRippleClickable {
                        bone.presentEmptyLegSubscriptionScreen()
                    },
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_emptyleg_subsc),
                    contentDescription = null
                )
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(horizontal = 16.dp),
        ) {
            // This badge reads bone.filterState, not screenState.filterState. A null state, a null
            // count or a count of 0 skips it, so only a positive number is drawn. For example, a
            // filterCount of 3 shows "3" at the top end of the 40dp row.
            bone.filterState?.filterCount?.takeIf { it > 0 }?.let {
                Box(
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .size(16.dp)
                        .background(textWarning, RoundedCornerShape(8.dp))
                        .align(Alignment.TopEnd),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = it.toString(),
                        style = MiraiTypography.tabBar,
                        color = Color.White,
                    )
                }
            }
            // The icon and label both come from the current sortingVariant's resource ids.
            // Changing the variant in screenState therefore updates both together. Tapping the row
            // asks the bone to show the sorting choices.
            Row(
                modifier = Modifier
                    .height(32.dp)
                    .align(Alignment.CenterStart)
                    .noRippleClickable {
                        bone.presentSortingVariantsScreen()
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(bone.screenState.sortingVariant.iconResId),
                    contentDescription = "",
                )
                Spacer(
                    modifier = Modifier.width(4.dp),
                )
                Text(
                    text = stringResource(id = bone.screenState.sortingVariant.titleResId),
                    style = MiraiTypography.button4,
                    color = textPrimary,
                )
            }
            // fillMaxHeight stretches this box to the full 40dp row. That lets the badge below
            // align to its top end, over the corner of the filter button, while the button stays
            // centred.
            Box(
                modifier = Modifier.fillMaxHeight().align(Alignment.CenterEnd),
            ) {
                Row(
                    modifier = Modifier
                        .height(32.dp)
                        .align(Alignment.Center)
                        .noRippleClickable {
                            bone.showFilters()
                        },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.cmn_filter_txt),
                        style = MiraiTypography.button4,
                        color = textPrimary,
                    )
                    Spacer(
                        modifier = Modifier.width(4.dp),
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_filter),
                        contentDescription = ""
                    )

                }
                // The comparison with false also rejects a null filterState, since null == false
                // is false. The badge appears only when a filter state exists and is not empty. It
                // shows filterCount on a statusWarning background.
                if (bone.screenState.filterState?.isEmpty == false) {
                    Box(
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .size(16.dp)
                            .background(statusWarning, RoundedCornerShape(8.dp))
                            .align(Alignment.TopEnd),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = bone.screenState.filterState?.filterCount.toString(),
                            style = MiraiTypography.tabBar,
                            color = Color.White,
                        )
                    }
                }
            }
        }
        // When screenState has no filter state, a fresh FilterState() is passed, so the block
        // always gets a non-null state. A null field from clearFilter means "clear everything",
        // and it is handled by replacing the whole filter with an empty FilterState. Any other
        // field is cleared on its own through the bone.
        EmptyLegFilterBlock(
            modifier = Modifier.fillMaxWidth(),
            state = bone.screenState.filterState ?: FilterState(),
            clearFilter = { field ->
                when {
                    field == null -> bone.changeFilter(FilterState())
                    else -> bone.clearFilter(field)
                }
            },
            clickFilter = { bone.clickFilter(it) },
        )
        HorizontalDivider(
            color = dividerDark,
        )
        // EmptyLegList is driven by bone.allEmptyLegViewModel. It calls the content lambda with
        // the current screen type and the paging items, and this code decides what to draw for
        // each type.
        EmptyLegList(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            vm = bone.allEmptyLegViewModel,
            content =  { emptyLegScreenType, lazyPagingItems ->
                when(emptyLegScreenType){
                    // Both a plain empty result and an empty result after filtering show the same
                    // screen. Its subscribe action goes to the same destination as the title bar
                    // icon.
                    EmptyLegScreenState.Type.emptyResult, EmptyLegScreenState.Type.emptyResultAfterFiltering -> {
                        EmptyFilterResponseScreen(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.White),
                            onSubscribeClick = { bone.presentEmptyLegSubscriptionScreen() }
                        )
                    }
                    else -> {
                        // Every other screen type shows the list. The scroll state is owned by the
                        // bone, so it is kept outside this composable and is not reset here.
                        // totalCount stays 0 until totalCountFlow emits, because of the initial
                        // pair above.
                        EmptyLegsListContent(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(backgroundPrimary),
                            scrollState = bone.scrollState,
                            items = lazyPagingItems,
                            totalCount = itemsCount.second.count,
                            onClick = { bone.hotOfferCardClick(it) }
                        )
                    }
                }
            }
        )

    }
}
