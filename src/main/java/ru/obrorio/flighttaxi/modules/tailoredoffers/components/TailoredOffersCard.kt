/*
 * Draws one deal as a rounded card of fixed height. The image fills it, two filter overlays cover
 * the image, and the white title sits centred at the bottom. A tap anywhere calls onClick, with no
 * ripple.
 */
package ru.obrorio.flighttaxi.modules.tailoredoffers.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.core.composeviews.NetworkImage
import ru.obrorio.flighttaxi.core.composeviews.imagefilters.BlueImageFilter
import ru.obrorio.flighttaxi.core.composeviews.imagefilters.TailoredOfferGradientImageFilter
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.services.network.models.res.Deal
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun TailoredOffersCard(
  modifier: Modifier,
  offer: Deal,
  onClick: () -> Unit
) {
  // Height and clip come after the caller's modifier, so the card is always 200dp tall with 12dp
  // corners, and the clip also trims the image and overlays.
  val canvasModifier = modifier
    .height(200.dp)
    .clip(RoundedCornerShape(12.dp))

  Box(canvasModifier.noRippleClickable(onClick), contentAlignment = Alignment.TopStart) {
    // The {index} placeholder in the URL becomes "2850x1650"; a URL without it loads unchanged.
    NetworkImage(
      offer.image.replace("{index}", "2850x1650"),
      Modifier.fillMaxSize(),
      scaleType = ContentScale.Crop
    )
    // Box draws children in order: image, then the filters on top, then the text above them all.
    BlueImageFilter(Modifier.fillMaxSize())
    TailoredOfferGradientImageFilter(Modifier.fillMaxSize())

    // A literal backslash-n pair in the title becomes a real line break, so "Fly\nfast" shows on
    // two lines.
    Text(
      modifier = Modifier
        .align(Alignment.BottomCenter)
        .padding(horizontal = 16.dp, vertical = 20.dp),
      text = offer.title.replace("\\n", "\n"),
      textAlign = TextAlign.Center,
      color = Color.White,
      style = MiraiTypography.header8,
    )
  }

}
