/*
 * Draws a fixed-size Compose card for one hot offer. The offer image is loaded at a 144x184 size,
 * shown at half saturation and covered by blue and gradient overlays, with dates, route, passenger
 * limit and minimum price laid over it. A null offer shows a local placeholder under the same
 * overlays, with no text, and taps do nothing. A subscribed offer also gets a badge over the
 * card's top edge.
 */
package ru.obrorio.flighttaxi.modules.dirrections.composeviews

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.github.torrerix.kodatimes.toDateTime
import java.util.Locale
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.NetworkImage
import ru.obrorio.flighttaxi.core.composeviews.imagefilters.BlueImageFilter
import ru.obrorio.flighttaxi.core.composeviews.imagefilters.CardGradientImageFilter
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily
import ru.obrorio.flighttaxi.services.LocaleManager
import ru.obrorio.flighttaxi.services.network.models.res.HotOffer
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.filterLight

/**
 * Used for both the start and end dates on the card. With a date and weekday the label reads like
 * "05 Mar WED", though month and weekday names depend on the app locale.
 */
const val periodDateFormat = "dd MMM"
const val singleDateFormat = "dd MMM"
const val singleDateFormatWithYears = "dd MMM, YYYY"


@Composable
fun HotOfferCard(offer: HotOffer? = null, onClick: (HotOffer) -> Unit) {
    val context = LocalContext.current
    // With no keys, remember keeps the locale for as long as this card stays in the composition,
    // so a locale change only shows once the card is recomposed from scratch.
    val locale = remember { LocaleManager.getAppLocale(context) }
    // The outer box is 11dp taller than the clickable card (195 vs 184). Because the card is
    // aligned to the bottom, that strip stays free at the top for the badge.
    Box(modifier = Modifier.height(195.dp).width(144.dp)) {
        // Clipping comes before clickable, so the click ripple and the image both keep the 12dp
        // rounded corners.
        Box(
            modifier = Modifier
                .height(184.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .align(Alignment.BottomCenter)
                .clickable { offer?.let { onClick(it) } }
        ) {
            if (offer != null) {
                // The image URL is a template with the requested size in place of {index}
                NetworkImage(
                    url = offer.image.replace("{index}", "144x184"),
                    modifier = Modifier.fillMaxSize(),
                    colorFilter = hotOfferCardFilter
                )
            } else {
                // The placeholder covers the gap while there is no offer, so the overlays below
                // still have something to tint.
                Image(
                    painter = painterResource(id = R.drawable.horizontal_placeholder),
                    contentDescription = "",
                    contentScale = ContentScale.Crop
                )
            }
            // Later children draw on top, so the blue tint covers the image and the gradient
            // covers both.
            BlueImageFilter(modifier = Modifier.fillMaxSize())
            CardGradientImageFilter(modifier = Modifier.fillMaxSize())

            if (offer != null) ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                // The four references are set up bottom-up. Price is pinned to the card's bottom,
                // pax sits above price and route sits above pax, so the text stack grows upward
                // from the bottom edge. Date is pinned on its own at the top.
                val (date, route, pax, price) = createRefs()

                // This is computed in every case but only shown when both departure dates are
                // equal. Uppercasing with Locale.ROOT uses locale-independent case rules, whatever
                // the display locale.
                val weekDayWithUpperCase = offer.departureDateFrom.toDateTime()
                    .toString("EEE", locale)
                    .uppercase(Locale.ROOT)
                // Equal dates give a single day plus weekday, for example "05 Mar WED". Otherwise
                // a range is shown, for example "05 Mar - 12 Mar".
                val dates = if (offer.hasEqualsDepartureDates) {
                    offer.departureDateFrom.toDateTime().toString(periodDateFormat, locale) + " " +
                            weekDayWithUpperCase
                } else {
                    offer.departureDateFrom.toDateTime().toString(periodDateFormat, locale) + " - " +
                            offer.departureDateTo.toDateTime().toString(periodDateFormat, locale)
                }

                Text(
                    text = dates,
                    modifier = Modifier
                        .constrainAs(date) {
                            top.linkTo(parent.top, 16.dp)
                            start.linkTo(parent.start, 8.dp)
                        }
                        .background(
                            color = filterLight,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(start = 6.dp, top = 3.dp, end = 6.dp, bottom = 3.dp)
                ,
                    color = Color.White,
                    style = MiraiTypography.small
                )
                Text(
                    text = offer.departure.city.name + " - " + offer.arrival.city.name,
                    modifier = Modifier.constrainAs(route) {
                        start.linkTo(parent.start, 8.dp)
                        end.linkTo(parent.end, 8.dp)
                        bottom.linkTo(pax.top, 4.dp)
                        // fillToConstraints makes the route text span the width between the two
                        // 8dp margins, so long city pairs wrap inside the card instead of
                        // overflowing it.
                        width = Dimension.fillToConstraints
                    },
                    color = Color.White,
                    style = MiraiTypography.accent2
                )
                Row(
                    modifier = Modifier.constrainAs(pax) {
                        start.linkTo(parent.start, 8.dp)
                        bottom.linkTo(price.top, 8.dp)
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_passenger_white),
                        contentDescription = "",
                        modifier = Modifier.size(12.dp)
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        text = stringResource(id = R.string.cmn_maxpax_txt) + " " + offer.paxMax,
                        color = Color.White,
                        style = MiraiTypography.body5
                    )
                }
                Text(
                    text = stringResource(id = R.string.cmn_pricemin_txt) + " " + offer.priceMin.toCoastString(),
                    modifier = Modifier.constrainAs(price) {
                        bottom.linkTo(parent.bottom, 13.dp)
                        start.linkTo(parent.start, 8.dp)
                    },
                    color = Color.White,
                    style = MiraiTypography.button2
                )
            }
        }
        // Drawn last with no alignment, so it sits at the top-start of the outer box and paints
        // over the card. Being 23dp tall over an 11dp gap, it overlaps the card's top by 12dp, the
        // same as the card's corner radius.
        if (offer != null && offer.subscribed) YourDirectionBadge()
    }
}




@Composable
fun YourDirectionBadge(
    modifier: Modifier = Modifier,

) {
    // Only the top corners are rounded, matching the tab-like strip above the card.
    Box(
        modifier = modifier
            .height(23.dp)
            .width(146.dp)
            .background(
                Color(0xFFF1F1F6),
                RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp
                )
            )
    ) {
        Text(
            text = stringResource(id = R.string.homescr_emptycard_yourdir_txt),
            modifier = Modifier.align(Alignment.Center),
            fontFamily = montserratFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            letterSpacing = 0.11.sp,
            lineHeight = 18.sp
        )
    }
}
/**
 * Saturation 0.5 keeps half the original colour intensity: 0 would be greyscale and 1 would leave
 * the image unchanged.
 */
private val matrix = ColorMatrix().apply { setSaturation(0.5f) }

/**
 * Built once at file level, so every card shares this one filter instead of creating a new one on
 * each recomposition.
 */
private val hotOfferCardFilter = ColorMatrixColorFilter(matrix).asComposeColorFilter()
