/*
 * Shows a screen for a user who is not logged in: an empty-state image with call-to-action text
 * centered above, and a full-width login button fixed at the bottom. The screen holds no state and
 * reports taps only through onLogin.
 */
package ru.obrorio.flighttaxi.modules.orders

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary

/**
 * onLogin defaults to an empty lambda, so a caller that omits it gets a button that does nothing
 * when tapped.
 */
@Composable
fun LoginScreen(
  modifier: Modifier = Modifier,
  onLogin: () -> Unit = {},
) {
  // The caller's modifier comes first in the chain, so any size or padding it sets is applied
  // outside this background.
  Column(modifier = modifier.background(backgroundPrimary)) {
    // weight(1f) gives this column all the height left after the button strip is measured, which
    // keeps the button at the bottom and centers the image and text in the space above.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .weight(1f),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Image(painter = painterResource(id = R.drawable.ic_empty_state_icon), contentDescription = "")
      // The fixed 278dp width makes the centered text wrap at the same width on any screen.
      Text(
        text = stringResource(id = R.string.ordrsscr_unregduser_cta),
        modifier = Modifier.width(278.dp),
        color = Color(0xFF999A9F),
        textAlign = TextAlign.Center,
        style = MiraiTypography.accent1,
      )
    }
    // The white strip's bottom padding of 16dp is larger than its top padding of 10dp.
    Box(modifier = Modifier
      .fillMaxWidth()
      .background(Color.White)
      .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 16.dp)
    ) {
      // The whole 48dp rounded box is the tap target, and tapping it calls onLogin.
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .height(48.dp)
          .background(appBlueColor, RoundedCornerShape(10.dp))
          .noRippleClickable { onLogin() },
        contentAlignment = Alignment.Center
      ) {
        Text(text = stringResource(id = R.string.cmn_login_btn), color = Color.White, style = MiraiTypography.button1)
      }
    }
  }
}
