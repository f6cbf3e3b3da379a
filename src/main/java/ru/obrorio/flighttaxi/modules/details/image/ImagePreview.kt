/*
 * Shows a full-screen image gallery on a black background: a toolbar with a back button, a title
 * and a page counter sits above a pager of network images that swipes sideways. The pager loops
 * because it is given a huge page count, and each page is mapped back to an image by taking it
 * modulo the list size. The start page and the counter use that same modulo. While the gallery is
 * shown, the status bar gets light icons, and dark icons come back when it leaves composition.
 */
package ru.obrorio.flighttaxi.modules.details.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.NetworkImage
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun ImagePreview(
    modifier: Modifier,
    className: String,
    images: List<String>,
    initialIndex: Int,
    goBack: () -> Unit,
) {
    // Largest page in 0..10000 that maps onto initialIndex in the looping pager
    val initialPage = remember {
        (0..10_000).last { it % images.size == initialIndex }
    }
    // With 3 images and initialIndex 1, the start page is 9997, since 9997 % 3 = 1. Starting this
    // far from 0 lets the user swipe backwards as well. The initialIndex must lie in 0 until
    // images.size, or last finds no match and throws.
    val state = rememberPagerState(initialPage)

    val systemUiController = rememberSystemUiController()
    // The key is a constant, so the effect runs once when the gallery enters composition, not on
    // every recomposition. Only darkIcons differs between setup and disposal.
    DisposableEffect(key1 = "ChangeStatusBarColor", effect = {
        systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = false)

        onDispose {
            systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true)
        }
    })

    Column(
        modifier = modifier
            .background(Color.Black)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Box stacks its children, so the title spans the full width and stays centred, while
        // the back icon and counter are pinned to the two ends on top of it.
        Box(
            Modifier
                .fillMaxWidth()
                .height(42.dp)
                .padding(horizontal = 9.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_toolbar_back),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .clickable(onClick = goBack),
                colorFilter = ColorFilter.tint(Color.White)
            )

            Text(
                text = className,
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                style = MiraiTypography.header3,
                textAlign = TextAlign.Center,
            )

            // Page 9997 with 3 images shows "2/3", because 9997 % 3 + 1 = 2.
            Text(
                text = "${state.currentPage % images.size + 1}/${images.size}",
                modifier = Modifier
                    .background(
                        color = Color(0x4C151515),
                        shape = RoundedCornerShape(6.dp)
                    )
                    .padding(horizontal = 10.dp, vertical = 2.dp)
                    .align(Alignment.CenterEnd),
                color = Color.White,
                style = MiraiTypography.accent2,
            )
        }

        // A weight of 1 gives this Box all the height left below the toolbar, and the image is
        // centred vertically inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(
                    weight = 1f
                ),
            contentAlignment = Alignment.Center
        ) {
            // With one image the count is 1, so there are no looping copies to swipe to. Otherwise
            // each of the Int.MAX_VALUE pages shows the image at index % size.
            HorizontalPager(
                count = run { if (images.size == 1) 1 else Int.MAX_VALUE },
                modifier = Modifier
                    .fillMaxWidth(),
                state = state,
                content = { index ->
                    images.getOrNull(index % images.size)?.let {
                        // The "{index}" placeholder in the URL is replaced with the size string.
                        // The image fills the width, and its height follows the 1.517 aspect
                        // ratio.
                        NetworkImage(
                            url = it.replace("{index}", "698x480"),
                            modifier = Modifier.fillMaxWidth()
                                .aspectRatio(1.517F)
                        )
                    }
                }
            )
        }
    }
}
