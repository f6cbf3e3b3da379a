/*
 * Renders the details card for one aircraft class. It shows a header row with a label and the
 * class name, then a white panel with the class images, either the aircraft types or the
 * description, a divider and an optional service list. Image and type taps go to the caller
 * through the two callbacks, each with the class name. AircraftTypesText keeps its text in
 * remembered state and rewrites it from onTextLayout, so an overflowing list is shortened and
 * given a tappable link. Its onClick fires only when that link is tapped.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.modules.details.composeviews.AircraftImagesAsPager
import ru.obrorio.flighttaxi.modules.details.composeviews.AircraftImagesAsPlates
import ru.obrorio.flighttaxi.modules.purchase.composeviews.AircraftServiceList
import ru.obrorio.flighttaxi.services.network.models.res.AircraftClassWithImages
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun AircraftClassInfoView(
    modifier: Modifier,
    aircraft: AircraftClassWithImages,
    typesClick: (className: String, types: List<String>) -> Unit,
    onClick: (className: String, images: List<String>, index: Int) -> Unit,
) {
    // A missing image list becomes empty, so both image views below always get a list, possibly
    // with no items.
    val images: List<String> = aircraft.images ?: listOf()
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.cmn_aboutclass_txt).uppercase(),
                color = Color(0xFF999A9F),
                style = MiraiTypography.header6,
            )
            Box(
                modifier = Modifier
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = aircraft.name,
                    color = Color.Black,
                    style = MiraiTypography.button3
                )
            }
        }//Row
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            modifier = Modifier
                .background(
                    shape = RoundedCornerShape(12.dp),
                    color = Color.White
                )
                .padding(vertical = 16.dp)
        ) {
            // With three or more images the plates layout reports the tapped index, for example
            // the third plate gives 2.
            if (images.size > 2) {
                AircraftImagesAsPlates(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(222.dp),
                    imageUrls = images,
                    onImageClick = {
                        onClick(aircraft.name, images, it)
                    }
                )
            } else {
                // With two or fewer images the pager click always reports index 0, whichever page
                // is showing.
                AircraftImagesAsPager(
                    modifier = Modifier.fillMaxWidth(),
                    imageUrls = images,
                    onClick = {
                        onClick(aircraft.name, images, 0)
                    }
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The description is shown only when the class has no types list.
            val description = aircraft.description
            // The let block returns Unit, which is not null, so the run branch runs only when
            // types itself is null. The onClick lambda takes no parameter, so its it is this let's
            // types list.
            aircraft.types?.let {
                AircraftTypesText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    types = it,
                    onClick = {
                        typesClick(aircraft.name, it)
                    }
                )
            } ?: kotlin.run {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = description,
                    style = MiraiTypography.body3
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = Color(0xFFEEEEF5),
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The service list is left out entirely when attributesExtended is null.
            aircraft.attributesExtended?.let {
                AircraftServiceList(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    attrs = it.toList()
                )
            }//aircraft.attributesExtended
        }//Column
    }
}//AircraftClassInfoView

@Composable
fun AircraftTypesText(
    modifier: Modifier,
    types: List<String>,
    onClick: () -> Unit
) {
    // Both strings are resolved during composition, so they follow the current locale.
    val prefix = stringResource(id = R.string.aircraft_in_class)
    val seeAll = stringResource(id = R.string.see_all_string)
    // The ", " separator is what the overflow handling cuts at, one type per cut.
    val typesString = types.joinToString(", ")
    val prefixStyled = buildAnnotatedString {
        // The builder is fresh, so start is 0 and the span covers the whole string.
        val start = this.length
        append(prefix)
        addStyle(
            (MiraiTypography.body3.toSpanStyle()),
            start = start,
            end = this.length
        )
    }
    val typesStyled = buildAnnotatedString {
        val start = this.length
        append(typesString)
        addStyle(
            (MiraiTypography.body3.toSpanStyle()),
            start = start,
            end = this.length
        )
    }
    val style = MiraiTypography.body3
    val showAllStyled = buildAnnotatedString {
        val start = this.length
        append(seeAll)
        addStyle(
            (MiraiTypography.button2.toSpanStyle()),
            start = start,
            end = this.length
        )
        // Only the tag matters. The click handler looks up "see all" at the tapped offset, so this
        // range is the only clickable part.
        addStringAnnotation(
            tag = "see all",
            annotation = "",
            start = start,
            end = this.length
        )
    }
    // The state survives recompositions, so a shortened text is kept. Writing it from onTextLayout
    // triggers a new layout of the shorter text.
    val text = remember {
        mutableStateOf(prefixStyled + AnnotatedString(" ") + typesStyled)
    }

    ClickableText(
        modifier = modifier,
        text = text.value,
        style = style,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        onTextLayout = remember(text, showAllStyled) {
            { layoutResult: TextLayoutResult ->
                // drop the last listed type and append the "see all" link
                if (layoutResult.hasVisualOverflow) {
                    // Each overflowing layout cuts the text back to its last comma and appends the
                    // link, so layout repeats until it fits in two lines. lastIndexOf returns -1
                    // when no comma is left, and the text is then kept as it is, ellipsized.
                    val endIndex = text.value.lastIndexOf(",")
                    // Example: "prefix A, B, C" overflows and becomes "prefix A, B" followed by "
                    // " and the link. If it still overflows, the cut at the comma before B also
                    // drops the earlier link, so at most one link is ever present. The rebuilt
                    // text keeps the link's style and tag, but the other spans are dropped and the
                    // base body3 style applies.
                    if (endIndex >= 0) text.value = AnnotatedString(text.value.subSequence(0, endIndex)
                        .toString()) + AnnotatedString(" ") + showAllStyled
                }
            }
        },
        onClick = remember(text, onClick) {
            {
                // The annotation is searched only at the tapped character offset. Before any
                // truncation the text has no link, so taps do nothing.
                text.value.getStringAnnotations("see all", it, it)
                    .firstOrNull()?.let {
                        onClick()
                    }
            }
        }
    )
}
