/*
 * Lays out the first onboarding page as a column. A centred header2 title spans the full width,
 * and below it sit a search image and a filters image, each full width with a fixed aspect ratio
 * and rounded corners, separated by spacers. A second composable renders this page so that it
 * fills all available space.
 */
package ru.obrorio.flighttaxi.modules.onboarding.sreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun FirstOnboardingScreen(modifier: Modifier) {

    // The caller's modifier gets 16dp horizontal padding, so the title and both images share the
    // same side inset.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.onboardscr_1_page_title),
            modifier = Modifier.fillMaxWidth(),
            style = MiraiTypography.header2,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(28.dp))
        // aspectRatio derives the height from the width: an image 360dp wide is about 360/1.666 ≈
        // 216dp tall. Clipping after sizing rounds the corners of that box.
        Image(
            painter = painterResource(id = R.drawable.onboarding_search_img),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.666f)
                .clip(RoundedCornerShape(24.dp))
        )

        // A 16dp gap separates the two images, while the gap below the title is 28dp.
        Spacer(modifier = Modifier.height(16.dp))
        Image(
            painter = painterResource(id = R.drawable.onboarding_filters_img),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.666f)
                .clip(RoundedCornerShape(24.dp))
        )

    }
}

@Composable
fun OnBoardingAirlinesScreenPreview() {
    // Passes a fill-max-size modifier, so the page is laid out across the whole available area.
    FirstOnboardingScreen(modifier = Modifier.fillMaxSize())
}
