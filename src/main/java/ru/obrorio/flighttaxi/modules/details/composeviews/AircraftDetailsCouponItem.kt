/*
 * Draws a fixed 150 by 67 dp coupon card with the coupon amount at top left, an expiry line at
 * bottom left and a help icon at top right. The given state sets the text colours, adds a blue
 * border when Selected, and decides whether a tap on the card reaches onClick. The help icon has
 * its own tap handler, which presents a CouponInfoBone through the optional bone and does not
 * check the card state.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.github.torrerix.kodatimes.KodaTimex

import pro.sollarex.bones.Bone
import pro.sollarex.bones.extensions.present

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.details.couponBottomSheets.CouponInfoBone
import ru.obrorio.flighttaxi.services.network.models.res.Coupon
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun AircraftDetailsCouponItems(
    coupon: Coupon,
    state: CouponCardState = CouponCardState.Idle,
    bone: Bone?,
    onClick: (Coupon) -> Unit
) {
    // remember keeps one shape instance across recompositions, so the clip and the border trace
    // the same outline.
    val shape = remember { CouponTicketShape() }
    // Only Disabled changes colours: both text colours turn the same grey, while Idle and Selected
    // share black and mid-grey.
    val textColor = if (state == CouponCardState.Disabled) Color(0xFFCCCDD9) else Color.Black
    val secondaryTextColor = if (state == CouponCardState.Disabled) Color(0xFFCCCDD9) else Color(0xFF999A9F)
    Box(
        modifier = Modifier
            .width(150.dp)
            .height(67.dp)
            .noRippleClickable {
                // Taps on a Disabled card are consumed without calling onClick, and no ripple
                // shows in any state.
                if (state != CouponCardState.Disabled)
                    onClick(coupon)
            }
            .clip(shape)
            .background(Color.White)
            .then(
                if (state is CouponCardState.Selected) Modifier.border(
                    width = 2.dp,
                    color = appBlueColor,
                    shape = shape
                ) else Modifier
            )
    ) {
        // The amount is formatted with toCoastString and placed by padding from the top-left
        // corner.
        Text(
            text = coupon.amount.toCoastString(),
            modifier = Modifier.padding(start = 12.dp, top = 10.dp),
            color = textColor,
            style = MiraiTypography.header2
        )
        Text(
            text = coupon.expireAt?.let {
                stringResource(R.string.cmn_validtill_txt, KodaTimex.toDateTime(it).toString("dd.MM.YY"))
            } ?: stringResource(R.string.cmn_noexpn_txt),
            modifier = Modifier.align(Alignment.BottomStart)
                .padding(start = 12.dp, bottom = 14.dp),

            color = secondaryTextColor,
            style = MiraiTypography.small
        )
        Image(
            painter = painterResource(id = R.drawable.ic_help_circle),
            contentDescription = "",
            modifier = Modifier.align(Alignment.TopEnd)

                .padding(top = 6.dp, end = 10.dp)
                .noRippleClickable {
                    // A null bone makes this tap do nothing; otherwise it presents coupon info
                    // even when the card is Disabled.
                    bone?.present(CouponInfoBone(coupon))
                }
        )
    }
}
