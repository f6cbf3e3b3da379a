/*
 * Renders the empty result state. An illustration and a dimmed message are centred in the space
 * above, and a full-width blue subscribe button is pinned in a card-coloured strip at the bottom.
 * The caller supplies the outer modifier, which must give the column a bounded height for the
 * weighted split to work. The caller also supplies the subscribe action, which is passed straight
 * to the button.
 */
package ru.obrorio.flighttaxi.modules.emptylegs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.ui.theme.backgroundCard
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.textDim

@Composable
fun EmptyFilterResponseScreen(
    modifier: Modifier,
    onSubscribeClick: () -> Unit
) {
    Column(modifier) {
        // weight(1f) gives this box all the height left after the unweighted button strip is
        // measured, so the button stays at the bottom on any screen height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(backgroundPrimary)
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image is decorative, so contentDescription is null and accessibility
                // services skip it.
                Image(
                    painter = painterResource(id = R.drawable.ic_empty_state_search),
                    contentDescription = null
                )
                // Adds a small 4 dp gap so the message does not touch the illustration.
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(id = R.string.homescr_emptycard_cfa),
                    color = textDim,
                    style = MiraiTypography.accent1
                )
            }
        }
        // This strip has no weight, so it keeps its own content height (the button plus 12 dp
        // above and below) and the weighted box above takes the rest.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundCard)
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            MiraiBlueButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(id = R.string.cmn_sub_btn),
                onClick = onSubscribeClick
            )
        }
    }
}
