/*
 * Renders the coupon section of aircraft details: a header with an add action, then either a
 * horizontally scrolling row of coupon cards or an empty-state box. Cards come from the shared
 * CouponStorage flow, while availableCoupons decides which cards can be chosen. A local
 * selectedCouponId marks the Selected card and is updated alongside every onSelectCoupon call, so
 * the caller and the UI agree on the choice.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import pro.sollarex.bones.Bone

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.services.network.models.res.Coupon
import ru.obrorio.flighttaxi.services.storages.CouponStorage
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.textGrey
import ru.obrorio.flighttaxi.modules.details.AddDiscountCouponDelegate

@Composable
fun AircraftDetailsCouponListView(
    modifier: Modifier,
    availableCoupons: List<Coupon>,
    viewBone: Bone,
    onSelectCoupon: (Coupon?) -> Unit
) {
    // collectAsState with no initial value needs a StateFlow, so the first composition already has
    // the current list and later emissions recompose this view.
    val coupons = CouponStorage.coupons.collectAsState()
    // An empty id means nothing is selected; remember keeps the choice across recompositions.
    var selectedCouponId by remember { mutableStateOf("") }

    LaunchedEffect(availableCoupons) {
        // Keyed on availableCoupons, so the collector restarts when that list changes. The emitted
        // value is ignored, so every storage emission reruns the preselection from
        // availableCoupons alone. Example: amounts 100, 100 and 50 with ttl 5, null and 3 give the
        // group for 100; null counts as Int.MAX_VALUE, so the coupon with ttl 5 wins.
        CouponStorage.coupons.onEach { _ ->
            // Preselect the highest-value available coupon, preferring the one that expires first
            val couponToSelect = availableCoupons
                .groupBy { it.amount.amount }
                .maxByOrNull { it.key }
                ?.value
                ?.minByOrNull { it.ttl ?: Int.MAX_VALUE }
            // With no available coupons nothing is reported and the current selection stays as it
            // was.
            if (couponToSelect != null) {
                onSelectCoupon(couponToSelect)
                selectedCouponId = couponToSelect.id
            }
        }.launchIn(this)
    }

    Column(modifier) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(text = stringResource(id = R.string.cmn_cpn_txt).uppercase(), style = MiraiTypography.header6, color = textGrey, modifier = Modifier.padding(horizontal = 12.dp))
            Text(
                text = stringResource(id = R.string.add_new),
                style = MiraiTypography.button2,
                color = appBlueColor, modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .noRippleClickable {
                        (viewBone as? AddDiscountCouponDelegate)?.startAddCouponFlow()
                    })
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The check uses all stored coupons, not the available ones, so stored coupons that are
        // all unavailable show as a row of Disabled cards instead of the empty box.
        if (coupons.value.isNotEmpty()) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                Spacer(modifier = Modifier.width(4.dp))
                val availableCouponIds = availableCoupons.map { it.id }
                // sortedDescending uses Coupon's own ordering. The stable sortedWith then moves
                // available coupons to the front (false sorts before true), and each group keeps
                // its descending order.
                coupons.value
                    .sortedDescending()
                    .sortedWith(compareBy { coupon -> !availableCouponIds.contains(coupon.id) })
                    .forEach {
                        AircraftDetailsCouponItems(
                            coupon = it,
                            state = when {
                                // Disabled is checked first, so an unavailable coupon never shows
                                // as Selected, even if its id matches.
                                !availableCouponIds.contains(it.id) -> CouponCardState.Disabled
                                it.id == selectedCouponId -> CouponCardState.Selected
                                else -> CouponCardState.Idle
                            },
                            bone = viewBone,
                            onClick = { coupon ->
                                if (coupon.id == selectedCouponId) {
                                    onSelectCoupon(null)
                                    selectedCouponId = ""
                                } else {
                                    onSelectCoupon(coupon)
                                    selectedCouponId = coupon.id
                                }
                            }
                        )
                    }
                Spacer(modifier = Modifier.width(4.dp))
            }
        } else {
            EmptyCouponListView(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp))
        }
    }
}

@Composable
fun EmptyCouponListView(modifier: Modifier) {
    // The empty state uses fixed colours and text rather than theme values or string resources.
    Box(modifier
        .background(color = Color(0xFFEDEDF5), shape = RoundedCornerShape(12.dp))
        .padding(14.dp),
        contentAlignment = Alignment.CenterStart) {
        Text(
            text = "You don't have coupons",
            style = MiraiTypography.button2,
            color = Color(0xFF999A9F)
        )
    }
}
