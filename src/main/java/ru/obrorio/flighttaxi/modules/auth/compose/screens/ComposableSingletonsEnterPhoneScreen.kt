/*
 * Holds one shared composable that draws the continue button's label in white with the button1
 * typography.
 */
package ru.obrorio.flighttaxi.modules.auth.compose.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

internal object ComposableSingletonsEnterPhoneScreen {

  /**
   * Kept in an object, so every caller reuses this one lambda instance instead of creating a new
   * one each time.
   */
  internal val lambda_1: @Composable () -> Unit = {
      Text(
        text = stringResource(id = R.string.cmn_continue_btn),
        color = Color.White,
        style = MiraiTypography.button1
      )
  }
}
