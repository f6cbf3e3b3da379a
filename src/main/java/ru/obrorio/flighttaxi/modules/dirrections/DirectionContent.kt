package ru.obrorio.flighttaxi.modules.dirrections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.launch
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.composeviews.NetworkImage
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.dirrections.composeviews.AppBannerComponent
import ru.obrorio.flighttaxi.modules.dirrections.delegates.BannerControllerDelegate
import ru.obrorio.flighttaxi.modules.dirrections.delegates.DirectionStateStorage
import ru.obrorio.flighttaxi.modules.appraiting.dialogs.AppRatingDialogDelegate
import ru.obrorio.flighttaxi.modules.search.SearchLegBlock
import ru.obrorio.flighttaxi.modules.search.models.SearchLeg
import ru.obrorio.flighttaxi.modules.tailoredoffers.components.TailoredOffersList
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.network.models.res.PopularDirection
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary
import ru.obrorio.flighttaxi.ui.theme.textActive
import ru.obrorio.flighttaxi.ui.theme.textDim
import kotlin.jvm.internal.Ref

/**
 * The home (search) tab: the one-leg form with its search button and the multi-leg link, the
 * banner, the popular directions, the individual-seats button and the tailored offers. Every
 * action goes to the bone through the action classes of this package.
 */
@Composable
fun DirectionContent(dispatcher: AnalyticsPhalanx, searchFormState: SearchLeg) {
    val scope = rememberCoroutineScope()
    val refreshState = rememberSwipeRefreshState(false)
    val scrollHolder = dispatcher as ScrollStateHolder
    val banner by (dispatcher as BannerControllerDelegate).bannerController.banner.collectAsState(null)
    val directions = (dispatcher as DirectionStateStorage).directionState.value
    val deals = remember { mutableStateOf((dispatcher as DirectionBone).deals) }
    LaunchedEffect(dispatcher) {
        deals.value = runCatching { IsActiveDealsAction(dispatcher as DirectionBone).run() }.getOrDefault(deals.value)
    }

    SwipeRefresh(
        state = refreshState,
        onRefresh = { scope.launch { refreshDirections(refreshState) } },
        modifier = Modifier.fillMaxSize().background(backgroundPrimary)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollHolder.verticalScroll)
                .padding(vertical = 16.dp)
        ) {
            SearchLegBlock(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                leg = searchFormState,
                onClick = remember(dispatcher) { PointInputAction(dispatcher) }
            )
            Spacer(modifier = Modifier.height(16.dp))
            MiraiBlueButton(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                buttonText = stringResource(R.string.cmn_srchflight_btn),
                onClick = remember(dispatcher) { SearchFlightAction(dispatcher) }
            )
            Spacer(modifier = Modifier.height(12.dp))
            val multiLegClick = remember(dispatcher) { MultipleLegClickAction(Ref.LongRef(), dispatcher) }
            Text(
                text = stringResource(R.string.multi_leg_string),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(8.dp)
                    .noRippleClickable(multiLegClick),
                style = MiraiTypography.button2,
                color = textActive
            )

            banner?.let {
                Spacer(modifier = Modifier.height(16.dp))
                AppBannerComponent(
                    modifier = Modifier.fillMaxWidth(),
                    banner = it,
                    onCloseBanner = remember(dispatcher) { BannerCloseAction(dispatcher) },
                    onClickBanner = remember(dispatcher) { BannerClickAction(dispatcher) },
                )
            }

            if (directions.isNotEmpty()) {
                Spacer(modifier = Modifier.height(24.dp))
                val directionClick = remember(dispatcher) { PopularDirectionClickAction(scope, dispatcher) }
                LazyRow(
                    state = scrollHolder.horizontalScroll,
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    items(directions) { direction ->
                        PopularDirectionCard(direction = direction, onClick = { directionClick(direction) })
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.indivseatbtmsht_title),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .noRippleClickable(remember(dispatcher) { PresentSeatsInfoAction(dispatcher) }),
                style = MiraiTypography.button2,
                color = textActive
            )

            if (deals.value.isNotEmpty()) {
                Spacer(modifier = Modifier.height(24.dp))
                TailoredOffersHeader(dispatcher)
                Spacer(modifier = Modifier.height(12.dp))
                TailoredOffersList(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    tailedOffers = deals.value,
                    onCardClick = remember(dispatcher) { TailoredOfferClickAction(dispatcher) }
                )
            }
        }
    }

    if ((dispatcher as AppRatingDialogDelegate).dialogVisibilityState) {
        AppRatingDialogContent(dispatcher)
    }
}

@Composable
private fun TailoredOffersHeader(dispatcher: AnalyticsPhalanx) {
    val latest = remember { Ref.LongRef() }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.homescr_tailrdofrs_title).uppercase(),
            style = MiraiTypography.header6,
            color = textDim
        )
        Text(
            text = stringResource(R.string.cmn_viewall_btn),
            modifier = Modifier.noRippleClickable(remember(dispatcher) { NoRippleClickableAction(latest, dispatcher) }),
            style = MiraiTypography.button2,
            color = textActive
        )
    }
}

@Composable
private fun PopularDirectionCard(direction: PopularDirection, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(width = 144.dp, height = 184.dp)
            .clip(RoundedCornerShape(12.dp))
            .noRippleClickable(onClick)
    ) {
        NetworkImage(url = direction.image.replace("{index}", "144x184"), modifier = Modifier.fillMaxSize())
        Column(modifier = Modifier.align(Alignment.BottomStart).padding(8.dp)) {
            Text(text = direction.getDirectionPointsName(), style = MiraiTypography.accent2, color = Color.White)
            Text(
                text = stringResource(R.string.cmn_pricemin_txt) + " " + direction.minPrice.toCoastString(),
                style = MiraiTypography.body5,
                color = Color.White
            )
        }
    }
}
