/*
 * Draws one empty-leg offer as a fixed-height rounded card: a network image on the left and text
 * details on the right, or a skeleton when the offer is still null. EmptyLegCard builds the card
 * frame and the image, then passes the same nullable offer to EmptyLegInfo for the text column.
 * Both functions use offer == null to turn on accompanist placeholders and to show sample strings,
 * which give each placeholder a realistic size. A tap reaches onClick only once an offer is
 * present.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.google.accompanist.placeholder.placeholder

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.NetworkImage
import ru.obrorio.flighttaxi.services.network.models.res.HotOffer
import ru.obrorio.flighttaxi.services.storages.AircraftClassStorage
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundCard
import ru.obrorio.flighttaxi.ui.theme.frameGrey
import ru.obrorio.flighttaxi.ui.theme.primaryBlue

@Composable
fun EmptyLegCard(offer: HotOffer?, onClick: (HotOffer) -> Unit) {
    // The background is drawn with its own rounded shape, and the later clip trims the image and
    // the click ripple to the same 12 dp corners. Because clickable comes after clip, its ripple
    // stays inside the rounded outline. The lambda does nothing while offer is null, so skeleton
    // cards can be tapped without side effects.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(124.dp)
            .background(backgroundCard, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .clickable { offer?.let { onClick.invoke(it) } },
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image URL carries a size token that is filled in here
            NetworkImage(
                url = offer?.image?.replace("{index}", "144x184").orEmpty(),
                modifier = Modifier
                    .fillMaxHeight()
                    .width(104.dp)
                    .placeholder(
                        visible = offer == null,
                        color = frameGrey
                    )
            )
            Spacer(modifier = Modifier.width(12.dp))
            // EmptyLegInfo gets the nullable offer as is and draws its own placeholders, so the
            // text column keeps the same layout in the loading and loaded states.
            EmptyLegInfo(offer = offer)
        }
        // The location icon sits above the Row, pinned to the top-right corner of the Box, and is
        // left out completely while loading because no placeholder is drawn for it.
        if (offer != null) {
            Image(
                painter = painterResource(id = R.drawable.ic_airport_location_item),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 10.dp, end = 12.dp)
            )
        }
    }
}

@Composable
fun EmptyLegInfo(
    offer: HotOffer?
) {
    // remember keeps the list reference read on first composition, so a later reassignment of the
    // storage property is not seen by this card.
    val aircraftClassList = remember { AircraftClassStorage.aircraftClassList }
    val aircraftClass =
        aircraftClassList.find { it.id == offer?.aircraft?.type?.aircraftClassId }
    // The class name comes from the storage match first, then from the aircraft type's own name,
    // then an empty string. For example, if no class id matches and the type name is "X", the line
    // reads "dates, X".
    val aircraftClassName = aircraftClass?.name ?: offer?.aircraft?.type?.name.orEmpty()
    Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
        // While loading, the fixed city pair only sizes the placeholder block. Long city pairs are
        // cut to one line with an ellipsis.
        Text(
            text = if (offer == null) "London – Rome" else "${offer.departure.city.name} - ${offer.arrival.city.name}",
            modifier = Modifier.placeholder(
                visible = offer == null,
                color = frameGrey,
                shape = RoundedCornerShape(4.dp),
            ),
            style = MiraiTypography.accent2,
            overflow = TextOverflow.Ellipsis, maxLines = 1
        )

        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = if (offer == null) "27.04 - 28.05, Midclass" else "${offer.availableDatesString}, $aircraftClassName",
            modifier = Modifier.placeholder(
                visible = offer == null,
                color = frameGrey,
                shape = RoundedCornerShape(4.dp),
            ),
            style = MiraiTypography.body5
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The placeholder is applied to the whole Row, so the passenger icon and the count are
        // covered as a single block rather than two.
        Row(
            modifier = Modifier.placeholder(
                visible = offer == null,
                color = frameGrey,
                shape = RoundedCornerShape(4.dp),
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_passenger_white),
                contentDescription = "",
                modifier = Modifier.size(12.dp),
                colorFilter = ColorFilter.tint(Color.Black)
            )
            Spacer(modifier = Modifier.width(5.dp))
            // The resource label is always shown. Only the value after it switches between the
            // sample text and offer.paxMax.
            Text(
                text = "${stringResource(id = R.string.cmn_maxpax_txt)} ${if (offer == null) "    Up to 8" else "${offer.paxMax}"}",
                style = MiraiTypography.body5
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        // The resource text is lowercased before the price is appended. The price comes from
        // priceMin formatted by toCoastString, and a fixed sample amount is used when no value is
        // available.
        Text(
            text = stringResource(id = R.string.filtering_price_from)
                .lowercase() + " ${(offer?.priceMin?.toCoastString()) ?: "15 200 €"}",
            modifier = Modifier.placeholder(
                visible = offer == null,
                color = frameGrey,
                shape = RoundedCornerShape(4.dp),
            ),
            color = primaryBlue,
            style = MiraiTypography.accent2
        )
    }
}
