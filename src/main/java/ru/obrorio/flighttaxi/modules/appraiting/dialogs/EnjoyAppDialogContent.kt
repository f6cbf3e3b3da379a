/*
 * Renders the body of a dialog asking whether the user enjoys the app, with a close icon and two
 * answer buttons, and reports each step to an analytics service read from a composition local. An
 * open event is sent when the content enters composition. Each click sends its own event first and
 * then calls the matching callback, so the caller decides what closing, yes and no actually do.
 * When no analytics service is provided, events are skipped but the callbacks still run.
 */
package ru.obrorio.flighttaxi.modules.appraiting.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.composeviews.MiraiBorderButton
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.auth.compose.providers.LocalAnalyticService
import ru.obrorio.flighttaxi.services.analytics.events.apprating.EnjoyMiraiDialogCloseClick
import ru.obrorio.flighttaxi.services.analytics.events.apprating.EnjoyMiraiDialogNotReallyClick
import ru.obrorio.flighttaxi.services.analytics.events.apprating.EnjoyMiraiDialogOpen
import ru.obrorio.flighttaxi.services.analytics.events.apprating.EnjoyMiraiDialogYesClick

@Composable
fun EnjoyAppDialogContent(
    onClose: () -> Unit,
    yesAction: () -> Unit,
    noAction: () -> Unit
) {
    val analyticsService = LocalAnalyticService.current.service

    // The key is a constant, so this runs once per entry into composition and is not repeated on
    // recomposition.
    LaunchedEffect("sendOPenScreenAnalytic") {
        analyticsService?.sendEvent(EnjoyMiraiDialogOpen)
    }


    Box(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        // The close icon is pinned to the top-end corner of the Box, overlapping the Column's area
        // rather than taking a row of its own.
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(9.dp)
                .noRippleClickable {
                    // The event is sent before onClose, so it is recorded even if the callback
                    // removes this content.
                    analyticsService?.sendEvent(EnjoyMiraiDialogCloseClick)
                    onClose()
                }
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Top spacing keeps the question text clear of the close icon.
            Spacer(Modifier.height(30.dp))
            Text(stringResource(R.string.banner_likemirai_qstn))

            Spacer(Modifier.height(30.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Zero width plus weight 1 makes both buttons split the row equally, after the
                // 24dp side padding and the 10dp gap.
                MiraiBorderButton(
                    Modifier
                        .width(0.dp)
                        .weight(1f),
                    stringResource(R.string.banner_likemirai_answ1)
                ) {
                    analyticsService?.sendEvent(EnjoyMiraiDialogNotReallyClick)
                    noAction()
                }
                Spacer(Modifier.width(10.dp))
                MiraiBlueButton(
                    Modifier
                        .width(0.dp)
                        .weight(1f),
                    stringResource(R.string.banner_likemirai_answ2),
                    onClick = {
                        analyticsService?.sendEvent(EnjoyMiraiDialogYesClick)
                        yesAction()
                    }
                )
            }
        }
    }
}
