/*
 * Holds one composable lambda that draws the search icon drawable with no content description; as
 * a val in an object it is built once and reused.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import ru.obrorio.flighttaxi.R

internal object ComposableSingletons {
  val `lambda-1`: @Composable () -> Unit = {
      Image(
          painter = painterResource(id = R.drawable.ic_edittext_search_icon), contentDescription
              = null
      )
  }
}
