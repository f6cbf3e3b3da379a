/*
 * Keeps one shared RowScope composable for a button's content: a bug icon, a 4 dp gap, then a "Dev
 * menu" label. Here it is a plain composable function value, with no composableLambdaInstance
 * wrapper.
 */
package ru.obrorio.flighttaxi.modules.profile.composecomponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.textPrimary

object `ComposableSingletons$LogoutProfileContentKt` {

  // Content of the outlined button that opens the dev menu.
  @Suppress("UNCHECKED_CAST")
  internal val `lambda-1`: @Composable RowScope.() -> Unit = @Composable fun RowScope.() {
    // The null contentDescription makes accessibility services skip the icon, so only the label
    // describes the button.
    Image(painter = painterResource(R.drawable.ic_bug), contentDescription = null)
    
    Spacer(Modifier.width(4.dp))
    
    // The literal text bypasses string resources and is never translated; weight(1f) gives it the
    // row width left after the icon and spacer.
    Text(
      "Dev menu",
      Modifier.weight(1f),
      color = textPrimary,
      style = MiraiTypography.button3,
    )
  }
}
