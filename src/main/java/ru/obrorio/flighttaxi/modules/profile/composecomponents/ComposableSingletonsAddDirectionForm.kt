/*
 * Holds one reusable button label, built once by composableLambdaInstance under a fixed key and
 * stored as a RowScope lambda, so every caller shares the same instance.
 */
package ru.obrorio.flighttaxi.modules.profile.composecomponents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily

object ComposableSingletonsAddDirectionForm {

  // Label of the submit button in the add direction form.
  @Suppress("UNCHECKED_CAST")
  internal val `lambda-1`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(785729185, false, @Composable fun RowScope.() {
    // The text is looked up from the cmn_sub_btn string resource during composition, so it follows
    // the current locale; the white color, 14 sp size and font do not come from the theme.
    Text(
      stringResource(R.string.cmn_sub_btn), 
      color      = Color.White, 
      fontSize   = 14.sp,
      fontWeight = FontWeight.SemiBold, 
      fontFamily = montserratFamily
    )
  }) as Function3<RowScope, Composer, Int, Unit>
}
