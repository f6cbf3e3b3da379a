/*
 * Builds a full-screen Compose view telling the user the given parameters are invalid. Three
 * children are layered in one Box: a toolbar pinned to the top, an image and text centered, and a
 * button pinned to the bottom. Both actions go through the delegate: the toolbar back press calls
 * its goBack extension, and the button calls returnToSuggestionList inside a coroutine.
 */
package ru.obrorio.flighttaxi.modules.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import pro.sollarex.bones.extensions.goBack
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.composeviews.MiraiToolbar
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary
import ru.obrorio.flighttaxi.ui.theme.textDim

@Composable
fun InvalidParametersInformationScreen(
    modifier: Modifier,
    delegate: InvalidParametersInformationBone,
) {
    // The scope is tied to this composition, so a returnToSuggestionList call still running is
    // cancelled if the screen leaves composition.
    val scope = rememberCoroutineScope()

    Box(
        modifier = modifier
            .background(backgroundPrimary)
            .statusBarsPadding()
            .noRippleClickable { }, // swallows taps on empty space
        contentAlignment = Alignment.TopStart,
    ) {
        MiraiToolbar(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            title = stringResource(R.string.invalidparamscr_title),
            onBack = {
                delegate.goBack()
            },
        )

        // IntrinsicSize.Min sizes the column to the wider of the image and the description's
        // longest word. The description then wraps to that width instead of spreading across the
        // screen.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .width(IntrinsicSize.Min),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(R.drawable.ic_empty_state_search),
                contentDescription = null,
            )

            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = stringResource(R.string.invalidparamscr_descr),
                color = textDim,
                style = MiraiTypography.header5,
                textAlign = TextAlign.Center,
            )
        }

        // Both padding calls come before align, so the button keeps 16dp side margins and sits
        // 24dp above the bottom edge.
        MiraiBlueButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp)
                .align(Alignment.BottomCenter),
            buttonText = stringResource(R.string.cmn_srchotherflights_btn),
            onClick = {
                scope.launch {
                    // This call runs inside the launched coroutine, so it can suspend without
                    // blocking the click handler.
                    delegate.returnToSuggestionList()
                }
            },
        )
    }
}
