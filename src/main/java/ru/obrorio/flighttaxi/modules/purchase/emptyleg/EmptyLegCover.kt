/*
 * Compose UI for a hot-offer cover card and a round toolbar button. EmptyLegCover draws the offer
 * image with two filter layers over it at a 3:2 ratio, then pins HotOfferCoverInfo (passenger
 * limit and dates) to the bottom-left and the price, with a location icon above it, to the
 * bottom-right. CircleToolbarButton is a separate 32 dp icon button that drops repeated taps.
 */
package ru.obrorio.flighttaxi.modules.purchase.emptyleg

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.github.torrerix.kodatimes.KodaTimex
import kotlin.jvm.internal.Ref
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.NetworkImage
import ru.obrorio.flighttaxi.core.composeviews.imagefilters.BlueImageFilter
import ru.obrorio.flighttaxi.core.composeviews.imagefilters.CoverGradientImageFilter
import ru.obrorio.flighttaxi.services.network.models.res.HotOffer
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun EmptyLegCover(modifier: Modifier, emptyLeg: HotOffer) {
    ConstraintLayout(modifier = modifier) {
        // The refs are used only by the overlay elements; the image and filters stay unconstrained
        // at the top-left and set the card's size.
        val (
            info, price, icon
        ) = createRefs()
        // The literal "{index}" placeholder in the image URL template is replaced with "1080x720",
        // and aspectRatio(1.5f) keeps the same 3:2 shape.
        NetworkImage(
            url = emptyLeg.image.replace("{index}", "1080x720"),
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.5f),

            )
        // Children are drawn in declaration order, so both filters cover the image, and the text
        // and icon drawn later sit on top of them.
        BlueImageFilter(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.5f)
        )
        CoverGradientImageFilter(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.5f)
        )
        HotOfferCoverInfo(
            modifier = Modifier.constrainAs(info) {
                start.linkTo(parent.start, 16.dp)
                bottom.linkTo(parent.bottom, 16.dp)
            },
            emptyLeg
        )

        // The icon is anchored to the price rather than the parent: its bottom is 4 dp above the
        // price, and its end is inset 16 dp from the price's end.
        Image(
            modifier = Modifier.constrainAs(icon) {
                bottom.linkTo(price.top, 4.dp)
                end.linkTo(price.end, 16.dp)
            },
            colorFilter = ColorFilter.tint(Color.White),
            painter = painterResource(id = R.drawable.ic_airport_location_item),
            contentDescription = null
        )
        // The price label and the formatted minimum price are joined with one space.
        val priceText =
            stringResource(id = R.string.cmn_pricemin_txt) + " " + emptyLeg.priceMin.toCoastString()
        Text(
            text = priceText,
            style = MiraiTypography.header3,
            color = Color.White,
            modifier = Modifier.constrainAs(price) {
                bottom.linkTo(parent.bottom, 16.dp)
                end.linkTo(parent.end, 16.dp)
            }
        )
    }
}

@Composable
fun CircleToolbarButton(
    modifier: Modifier,
    iconRes: Int,
    onClick: () -> Unit
) {
    // composed gives each use of the modifier its own remembered timestamp and interaction source,
    // so these survive recomposition.
    Box(
        modifier = modifier
            .size(32.dp)
            .composed {
                // The timestamp starts at 0, so the first tap always passes.
                val latest = remember { Ref.LongRef() }
                // Passing indication = null removes the default press ripple.
                clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = null,
                    onClick = {
                        // Ignores clicks within 300 ms of the previous one
                        val now = System.currentTimeMillis()
                        if (now - latest.element >= 300L) {
                            // The time is stored only when a tap fires, so ignored taps do not
                            // extend the window. For example, taps at 1000, 1200 and 1300 ms fire
                            // at 1000 and 1300.
                            onClick()
                            latest.element = now
                        }
                    }
                )
            },
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = iconRes), contentDescription = "",
            colorFilter = ColorFilter.tint(Color.White)
        )
    }
}

@Composable
fun HotOfferCoverInfo(modifier: Modifier, emptyLeg: HotOffer) {
    // When both departure dates are equal, only the from-date is shown as "dd MMM". Otherwise the
    // text is the from-date and to-date joined by " - ".
    val datesString =
        if (emptyLeg.hasEqualsDepartureDates) KodaTimex.toDateTime(emptyLeg.departureDateFrom)
            .toString("dd MMM") else
            KodaTimex.toDateTime(emptyLeg.departureDateFrom).toString("dd MMM") + " - " +
                    KodaTimex.toDateTime(emptyLeg.departureDateTo).toString("dd MMM")
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(Modifier, Arrangement.Start, Alignment.CenterVertically) {
            Image(
                painter = painterResource(id = R.drawable.ic_passenger_up_to),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The passenger-limit label and paxMax are joined with one space.
            Text(
                stringResource(id = R.string.cmn_maxpax_txt) + " " + emptyLeg.paxMax,
                color = Color.White,
                style = MiraiTypography.accent2,
            )
        }
        Text(
            datesString,
            color = Color.White,
            style = MiraiTypography.accent2
        )
    }
}
