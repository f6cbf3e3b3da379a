/*
 * Draws two full-screen blocking layouts in Jetpack Compose that share one design: a column inset
 * 50 dp on each side, a 220 dp top gap, a 114 dp light-grey rounded tile holding the app logo,
 * then a centered header1 title. The first stops there, while the second adds a grey description
 * and a full-width 46 dp button that forwards its click to a caller-supplied action. Neither keeps
 * any state, and the caller's modifier sets size and background, with the horizontal padding
 * applied after it.
 */
package ru.obrorio.flighttaxi.modules.appblocking

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.black
import ru.obrorio.flighttaxi.ui.theme.disableButtonColor
import ru.obrorio.flighttaxi.ui.theme.primaryBlue
import ru.obrorio.flighttaxi.ui.theme.textGrey

/**
 * Offers no control at all, so a user on this screen has nothing to tap.
 */
@Composable
internal fun AppNotAvailableBlockingContent(modifier: Modifier) {
    Column(
        modifier = modifier
            .padding(horizontal = 50.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With Arrangement.Top, this fixed spacer puts the logo 220 dp below the column top
        // instead of centering it vertically.
        Spacer(modifier = Modifier.height(220.dp))
        Box(
            modifier = Modifier
                .size(114.dp)
                .background(Color.LightGray, RoundedCornerShape(21.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_mitai_logo),
                contentDescription = "",
            )
        }
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(R.string.appnotavblscr_title),
            color = black,
            textAlign = TextAlign.Center,
            style = MiraiTypography.header1
        )
    }
}

/**
 * The action defaults to a no-op, so the button can still be tapped but does nothing unless the
 * caller passes one.
 */
@Composable
internal fun UpdateAppBlockingContent(
    modifier: Modifier,
    updateClickAction: () -> Unit = {},
) {
    Column(
        modifier = modifier
            .padding(horizontal = 50.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(220.dp))
        Box(
            modifier = Modifier
                .size(114.dp)
                .background(Color.LightGray, RoundedCornerShape(21.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_mitai_logo),
                contentDescription = "",
            )
        }
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(R.string.updateappscr_title),
            color = Color.Black,
            textAlign = TextAlign.Center,
            style = MiraiTypography.header1
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.updateappscr_descr),
            color = textGrey,
            textAlign = TextAlign.Center,
            style = MiraiTypography.body5
        )
        // Counting the fixed gaps and the tile (220 + 114 + 32 + 16 + 51), the button starts 433
        // dp plus both text heights below the column top.
        Spacer(modifier = Modifier.height(51.dp))

        // Each tap calls the caller's action once.
        Button(
            onClick = {
                updateClickAction.invoke()
            },
            modifier = Modifier
                .height(46.dp)
                .fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = primaryBlue,
                contentColor = Color.White,
                disabledContentColor = Color.White,
                disabledContainerColor = disableButtonColor
            ),
            content = `lambda-1`,
        )
    }
}
