/*
 * Renders a static onboarding page: a centered title above two full-width images, each clipped to
 * rounded corners and sized by a fixed aspect ratio. Nothing holds state. The caller's modifier
 * carries the sizing, and the column adds only horizontal padding, as the preview shows by passing
 * fillMaxSize.
 */
package ru.obrorio.flighttaxi.modules.onboarding.sreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun OnBoardingPaymentScreen(modifier: Modifier) {
  // The caller's modifier is extended rather than replaced, so its size constraints apply before
  // the 16 dp horizontal padding.
  Column(modifier = modifier.padding(horizontal = 16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start) {
    Text(
      text = stringResource(R.string.boardscr_3_page_title),
      modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center,
      style = MiraiTypography.header2
    )
    Spacer(Modifier.height(28.dp))
    // aspectRatio 1.666 derives height from width: a 360 dp screen minus 32 dp of padding leaves
    // 328 dp, giving about 197 dp of height. A null contentDescription makes accessibility
    // services skip the image.
    Image(
      painter = painterResource(R.drawable.onboarding_crypto_img),
      contentDescription = null,
      modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(1.666f)
        .clip(RoundedCornerShape(24.dp))
    )
    Spacer(Modifier.height(16.dp))
    Image(
      painter = painterResource(R.drawable.onboarding_transaction_img),
      contentDescription = null,
      modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(1.666f)
        .clip(RoundedCornerShape(24.dp))
    )
  }
}

@Composable
@Preview(showBackground = true)
fun OnBoardingPaymentScreenPreview() {
  OnBoardingPaymentScreen(Modifier.fillMaxSize())
}
