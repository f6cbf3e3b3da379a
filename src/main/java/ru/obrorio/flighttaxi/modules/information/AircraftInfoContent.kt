/*
 * Compose UI that shows aircraft details, with every image tap reported to the caller through a
 * callback. AircraftInfoContent shows a scrollable view of either one aircraft type or, when no
 * type is given, a whole class with its list of type names. LegAircraftInfo shows the aircraft
 * assigned to a leg, looking up its class and type in the in-memory storages by id to find
 * fallback photos. When the leg has no aircraft, LegAircraftInfo shows
 * InactiveLegAircraftInfoComponent instead. That component shows a notice whose text can mark a
 * bold span with '#' characters.
 */
package ru.obrorio.flighttaxi.modules.information

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.modules.details.composeviews.AircraftImagesAsPager
import ru.obrorio.flighttaxi.modules.details.composeviews.AircraftImagesAsPlates
import ru.obrorio.flighttaxi.modules.purchase.composeviews.AircraftServiceList
import ru.obrorio.flighttaxi.services.network.models.res.AircraftClassWithImages
import ru.obrorio.flighttaxi.services.network.models.res.AircraftTypeWithImages
import ru.obrorio.flighttaxi.services.network.models.res.AircraftWithImages
import ru.obrorio.flighttaxi.services.storages.AircraftClassStorage
import ru.obrorio.flighttaxi.services.storages.AircraftTypeStorage
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary
import ru.obrorio.flighttaxi.ui.theme.dividerLight

/**
 * Shows a type when one is given and a class otherwise, so each value below takes the type's field
 * first and falls back to the class's field when the type or that field is null.
 */
@Suppress("FunctionName")
@Composable
fun AircraftInfoContent(
    modifier: Modifier,
    aircraftType: AircraftTypeWithImages?,
    aircraftClass: AircraftClassWithImages,
    onImagesClick: (name: String, imagesUrls: List<String>, currentImage: Int) -> Unit,
) {
    // The horizontal padding is applied before verticalScroll, so the 16 dp inset stays fixed
    // while the content scrolls.
    Column(
        modifier
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.height(12.dp))

        // Centers a 40×6 dp rounded pill across the full width; it is decorative only and has no
        // click handling.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp, 6.dp)
                    .background(Color(0xFFEEEDF5), RoundedCornerShape(3.dp))
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // 8 * 2.dp is 16 dp, which keeps the title row on the same inset as the service list
        // further down.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8 * 2.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = aircraftType?.name ?: aircraftClass.name,
                color = Color.Black,
                style = MiraiTypography.header3,
            )

            // The class badge appears only when a type is shown; otherwise the class name is
            // already the title.
            aircraftType?.let {
                Box(
                    modifier = Modifier
                        .background(backgroundPrimary, RoundedCornerShape(4.dp))
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = aircraftClass.name,
                        color = Color.Black,
                        style = MiraiTypography.header7,
                    )
                }
            }
        }

        // 8 * 2.5.dp evaluates to 20 dp.
        Spacer(modifier = Modifier.height(8 * 2.5.dp))

        // A non-null but empty type image list is used as is and does not fall back to the class
        // images.
        val planeImages: List<String> = aircraftType?.images ?: aircraftClass.images ?: emptyList()
        AircraftImagesAsPlates(
            modifier = Modifier
                .fillMaxWidth()
                .height(205.dp),
            imageUrls = planeImages
        ) {
            // Rebuilds the same name and image list as the title and planeImages, and passes the
            // tapped index reported by the plates view.
            onImagesClick(aircraftType?.name ?: aircraftClass.name, aircraftType?.images ?: aircraftClass.images ?: emptyList(), it)
        }

        Spacer(modifier = Modifier.height(8.dp))

        // The bullet list of type names and the divider after it appear only when a whole class is
        // shown.
        if( aircraftType == null) {
            // map is used for its side effect of emitting one row and one 21 dp spacer per name.
            // The List<Unit> it returns matters only for whether it is null.
            val listOfTypes = aircraftClass.types
                ?.map { aircraftTypeString ->
                    Row(Modifier.fillMaxWidth()) {
                        Text(
                            text = "•",
                            modifier = Modifier.padding(horizontal = 8.dp),
                            style = MiraiTypography.body4
                        )
                        // Strips the first hyphen anywhere in the string, then trims the edges, so
                        // "- Citation" becomes "Citation".
                        Text(
                            text = aircraftTypeString.replaceFirst("-", "").trim(),
                            style = MiraiTypography.body4,
                        )
                    }
                    Spacer(modifier = Modifier.height(height = 21.dp))
                }

            // Reserves 120 dp of height only when the class has no types list at all. An empty
            // list still gives a non-null listOfTypes and adds no space.
            if (listOfTypes == null) Box(modifier = Modifier.height(120.dp))

            Spacer(modifier = Modifier.height(9.dp))

            HorizontalDivider(color = dividerLight)

            Spacer(modifier = Modifier.height(9.dp))
        }

        // The section is left out entirely when neither the type nor the class has extended
        // attributes.
        val extendedAttrs = aircraftType?.attributesExtended ?: aircraftClass.attributesExtended
        extendedAttrs?.let {
            AircraftServiceList(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8 * 2.dp),
                attrs = it.toList()
            )
        }

        Spacer(modifier = Modifier.height(32.dp))
    }
}

@Suppress("FunctionName")
@Composable
fun LegAircraftInfo(
    modifier: Modifier,
    aircraftWithImages: AircraftWithImages?,
    withRealAircraft: Boolean,
    isOrderCancel: Boolean = false,
    onImagesClick: (images: List<String>) -> Unit,
) {
    // These lookups are kept across recompositions and repeated whenever the looked-up ids of
    // aircraftWithImages change.
    // If there is no match, or aircraftWithImages is null, the result is null and the photo lists
    // below fall back to empty.
    val aircraftClass = remember(aircraftWithImages?.type?.aircraftClassId) {
        // Runs a linear search over the stored class list. The class found here is used only for
        // its images.
        AircraftClassStorage.aircraftClassList.find {
            it.id == aircraftWithImages?.type?.aircraftClassId
        }
    }

    val aircraftType = remember(aircraftWithImages?.type?.id) {
        AircraftTypeStorage.data.find {
            it.id == aircraftWithImages?.type?.id
        }
    }

    // Both photo lists become empty when the lookups find nothing, which the branch below relies
    // on.
    val aircraftClassPhotos = aircraftClass?.images ?: emptyList()
    val aircraftTypePhotos = aircraftType?.images ?: emptyList()

    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.cmn_urac_sectiontitle).uppercase(),
            color = Color(0xFF999A9F),
            style = MiraiTypography.header6,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Picks the aircraft's own photos only when real aircraft data is shown and that list is
        // non-empty. Otherwise it picks the type photos if non-empty, and finally the class
        // photos. For example, with withRealAircraft false and three type photos, the type photos
        // are used.
        val onRealPhotos = aircraftWithImages?.photo
            ?.takeIf { it.isNotEmpty() && withRealAircraft } ?: aircraftTypePhotos.takeIf(List<String>::isNotEmpty) ?: aircraftClassPhotos

        // The let block returns the Column's Unit, which is never null, so the elvis branch below
        // runs only when aircraftWithImages is null.
        aircraftWithImages?.let {
            Column(
                modifier = Modifier
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(vertical = 16.dp)
            ) {
                // The pager or the placeholder is chosen by the stored type and class photos
                // alone. If only the aircraft's own photos exist, the grey placeholder is shown.
                if (aircraftClassPhotos.isNotEmpty() || aircraftTypePhotos.isNotEmpty()) {
                    AircraftImagesAsPager(
                        modifier = Modifier.fillMaxWidth(),
                        imageUrls = onRealPhotos,
                        onClick = { onImagesClick(onRealPhotos) }
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .aspectRatio(1.517f)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color(0xFFEDEDF5))
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8 * 2.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = aircraftWithImages.type.name,
                        color = Color.Black,
                        style = MiraiTypography.body3
                    )

                    // The tail number is shown only for real aircraft data, mirroring the photo
                    // choice above.
                    if(withRealAircraft) {
                        Text(
                            text = aircraftWithImages.tailNumber,
                            color = Color.Black,
                            style = MiraiTypography.accent2
                        )
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 8 * 2.dp),
                    color = dividerLight
                )

                Spacer(modifier = Modifier.height(16.dp))

                aircraftWithImages.attributesExtended?.let { attrs ->
                    AircraftServiceList(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8 * 2.dp),
                        attrs.toList(),
                    )
                }
            }
        } ?: InactiveLegAircraftInfoComponent(
            modifier = Modifier.fillMaxWidth(),
            true.takeIf { isOrderCancel } ?: false
        )
    }
}

/**
 * Shows a card with a title, a divider and an info icon beside a grey description, using
 * cancellation texts when isOrderCancel is true.
 */
@Suppress("FunctionName")
@Composable
fun InactiveLegAircraftInfoComponent(
    modifier: Modifier,
    isOrderCancel: Boolean,
) {
    // Despite its name, textStringResId holds the resolved text, not a resource id.
    val textStringResId = stringResource(
        id = R.string.legscr_confac_descr_1.takeIf { isOrderCancel.not() } ?: R.string.legscr_cncldordr_descr
    )
    // These indexes are taken from the text before the '#' markers are removed, and are used as
    // span bounds below.
    val indexFirst = textStringResId.indexOfFirst { it == '#' }
    val indexLast = textStringResId.indexOfLast { it == '#' }

    val annotatedString = buildAnnotatedString {
        // Every '#' is removed, including when the order is cancelled and no style is applied.
        append(textStringResId.replace("#", ""))

        if (isOrderCancel.not()) {
            // The bounds assume exactly two markers. Removing the first marker shifts the bold
            // part left by one, so it starts at indexFirst, and the exclusive end is indexLast -
            // 1. For "ab#cd#e", the markers are at 2 and 5, and the bold span covers "cd" at 2 to
            // 4 in "abcde".
            addStyle(
                style = SpanStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W600
                ),
                start = indexFirst,
                end = indexLast - 1
            )
        }
    }

    Column(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(14.dp)
    ) {
        // The title is chosen by the same flag as the description, so the two always come from the
        // same pair of texts.
        Text(
            text = stringResource(
                id = R.string.legscr_confac_title_1.takeIf { isOrderCancel.not() } ?: R.string.legscr_confac_title_2
            ),
            color = Color.Black,
            style = MiraiTypography.button3
        )

        Spacer(modifier = Modifier.height(height = 14.dp))

        HorizontalDivider(color = dividerLight)

        Spacer(modifier = Modifier.height(height = 12.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // The empty content description gives the icon no label of its own, leaving the
            // adjacent text to carry the meaning.
            Image(
                painter = painterResource(id = R.drawable.ic_information),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(Color(0xFF989A9F))
            )

            Spacer(modifier = Modifier.width(8.dp))

            // weight(1f) gives the text all the width left after the icon and spacer, so it wraps
            // beside the icon instead of pushing past the card edge.
            Text(
                modifier = Modifier.weight(1f),
                text = annotatedString,
                color = Color(0xFF999A9F),
                style = MiraiTypography.body3
            )
        }
    }
}
