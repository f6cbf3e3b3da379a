/*
 * Shows the placeholder for an order list with no entries: an illustration stacked over a grey
 * caption, both centered vertically and horizontally on a light background.
 */
package ru.obrorio.flighttaxi.modules.orders

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily

@Composable
fun EmptyOrderList(modifier: Modifier) {
  // The background is applied after the caller's modifier, so it covers whatever size the caller
  // set. Arrangement.Center visibly centers only when that size is larger than the content.
  Column(
    modifier = modifier.background(color = Color(0xFFF8F8FC)),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The image spans the width minus 56 dp on each side, and its height is left to the image's
    // intrinsic size.
    Image(
      painter = painterResource(R.drawable.ic_empty_state_icon),
      modifier = Modifier.fillMaxWidth().padding(horizontal = 56.dp),
      contentDescription = ""
    )
    Text(
      text = stringResource(R.string.ordrsscr_regduser_cfa),
      color = Color(0xFF878B94),
      fontSize = 14.sp,
      fontWeight = FontWeight.Normal,
      fontFamily = montserratFamily,
      textAlign = TextAlign.Center
    )
  }
}
