/*
 * Renders the aircraft part of a details screen in Compose: a clickable plate naming the aircraft
 * type or class, a looping image pager with a page counter, and a six-column grid of up to five
 * image tiles. The pager and the grid both replace the "{index}" placeholder in each image URL
 * with "698x480" before passing it to NetworkImage. The grid gets each tile's width from
 * calculateGridItemSpan, which looks at the full URL list size, not the trimmed one.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.NetworkImage
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.services.network.models.res.AircraftClassWithImages
import ru.obrorio.flighttaxi.services.network.models.res.AircraftTypeWithImages
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * Shows a heading and a white rounded row. The whole column, heading included, calls onClick. When
 * aircraftType is non-null, both the heading and the row name switch to the type. Otherwise they
 * fall back to the class.
 */
@Composable
fun AboutClassPlate(
    modifier: Modifier,
    aircraftType: AircraftTypeWithImages?,
    aircraftClass: AircraftClassWithImages,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier.clickable { onClick.invoke() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(
                id = if (aircraftType != null) {
                    R.string.cmn_actype_txt
                } else {
                    R.string.cmn_aboutclass_txt
                }
            ).uppercase(),
            color = Color(0xFF999A9F),
            style = MiraiTypography.header6
        )
        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = aircraftType?.name ?: aircraftClass.name,
                color = Color.Black,
                style = MiraiTypography.button3
            )
            Image(
                painter = painterResource(id = R.drawable.ic_corner_blue),
                contentDescription = ""
            )
        }
    }
}


/**
 * imageUrls must not be empty, because its size is used as a divisor for the start position, the
 * page mapping and the counter.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun AircraftImagesAsPager(modifier: Modifier, imageUrls: List<String>, onClick: () -> Unit) {
    // Start far from page 0 on a multiple of the list size so the pager can loop both ways
    val initialPosition =
        remember { (0..10000).last { i -> i % imageUrls.size == 0 } }
    // The start page is remembered without a key, so it is computed once for the size seen on the
    // first composition. For example, size 3 gives 9999 and size 4 gives 10000.
    val pagerState = rememberPagerState(initialPosition)
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // With more than one image, the page count is effectively unbounded and each page maps to
        // an image by page % size. For example, with 3 images, page 10001 shows index 2. This is
        // what lets swiping keep cycling.
        HorizontalPager(
            count = if (imageUrls.size == 1) 1 else Int.MAX_VALUE,
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
            itemSpacing = 16.dp,
            contentPadding = PaddingValues(horizontal = 16.dp)
        ) { page ->
            imageUrls.getOrNull(page % imageUrls.size)?.let { url ->
                NetworkImage(
                    url = url.replace("{index}", "698x480"),
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.517f)
                        .clip(shape = RoundedCornerShape(6.dp))
                        .clickable { onClick.invoke() }
                )
            }
        }
        // Declared after the pager, so Box draws the counter on top of the images, in the
        // bottom-end corner.
        Box(
            modifier = Modifier
                .padding(bottom = 10.dp, end = 26.dp)
                .align(Alignment.BottomEnd),
            contentAlignment = Alignment.TopStart
        ) {
            // The counter applies the same modulo as the pages, so with 3 images and current page
            // 9999 it reads "1/3".
            Text(
                text = "${pagerState.currentPage % imageUrls.size + 1}/${imageUrls.size}",
                modifier = Modifier
                    .background(Color(0x4C151515), shape = RoundedCornerShape(6.dp))
                    .padding(horizontal = 10.dp, vertical = 2.dp)
                    .align(Alignment.BottomEnd),
                color = Color.White,
                style = MiraiTypography.body2
            )
        }
    }
}

/**
 * Lays out at most five tiles. onImageClick receives the tile's index in that trimmed list, 0 to
 * 4.
 */
@Composable
fun AircraftImagesAsPlates(modifier: Modifier, imageUrls: List<String>, onImageClick: (index: Int) -> Unit) {
    // The list is trimmed, but the spans and the overflow check use the untrimmed imageUrls. With
    // 7 URLs, the five tiles take widths 3,3,2,2,2, which fills two rows of 6.
    val modifiedList = imageUrls.map { it.replace("{index}", "698x480") }.take(5)
    LazyVerticalGrid(
        columns = GridCells.Fixed(6),
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(7.dp),
        horizontalArrangement = Arrangement.spacedBy(7.dp)
    ) {
        itemsIndexed(
            items = modifiedList,
            span = { index, _ ->
                calculateGridItemSpan(imageUrls, index)
            }
        ) { i, url ->
            if (imageUrls.size > 5 && i == 4) {
                // The fifth tile stands for every hidden image. Clicking it reports index 4.
                Box(
                    modifier = Modifier
                        .height(99.dp)
                        .clip(shape = RoundedCornerShape(6.dp))
                        .background(Color(0x990A0A0E))
                        .noRippleClickable { onImageClick.invoke(i) },
                    contentAlignment = Alignment.Center
                ) {
                    NetworkImage(
                        url = url,
                        modifier = Modifier
                            .height(99.dp)
                            .clip(shape = RoundedCornerShape(6.dp))
                    )
                    // A translucent dark layer drawn over the image so the white count stays
                    // readable.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(99.dp)
                            .clip(shape = RoundedCornerShape(6.dp))
                            .background(Color(0x990A0A0E))
                    )
                    // Counts the images not shown. For example, 8 URLs give "+3".
                    Text(
                        text = "+${imageUrls.size - 5}",
                        color = Color.White,
                        style = MiraiTypography.header5
                    )
                }
            } else {
                // A lone image is drawn taller (222dp) because it spans the full row. Any
                // multi-image tile is 99dp.
                NetworkImage(
                    url = url,
                    modifier = Modifier
                        .height(if (imageUrls.size > 1) 99.dp else 222.dp)
                        .clip(shape = RoundedCornerShape(6.dp))
                        .noRippleClickable { onImageClick.invoke(i) }
                )
            }
        }
    }
}

/**
 * Returns a width out of the grid's 6 columns. Sizes 1 and 2 stack full-width tiles. Size 3 puts
 * one full-width tile above two halves. Size 4 is a 2x2 grid of halves. Five or more gives two
 * halves, then thirds for indices 2 to 4.
 */
private fun calculateGridItemSpan(list: List<String>, i: Int): GridItemSpan {
    return when (list.size) {
        1 -> GridItemSpan(6)
        2 -> GridItemSpan(6)
        3 -> {
            if (i == 0) {
                GridItemSpan(6)
            } else {
                GridItemSpan(3)
            }
        }
        4 -> GridItemSpan(3)
        else -> {
            // Indices past 4 never reach this, because the caller shows only five tiles.
            if (i < 2) {
                GridItemSpan(3)
            } else {
                GridItemSpan(2)
            }
        }
    }
}
