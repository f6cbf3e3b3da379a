/*
 * Renders the body of a dialog asking the user whether to rate the app: a close icon pinned to the
 * top-right corner over a centred question and two equal-width answer buttons. Each tap first
 * sends an analytics event and then calls the matching callback supplied by the caller. All three
 * callbacks default to no-ops. The analytics service comes from LocalAnalyticService and may be
 * null, in which case events are skipped but the callbacks still run.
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.composeviews.MiraiBorderButton
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.auth.compose.providers.LocalAnalyticService
import ru.obrorio.flighttaxi.services.analytics.events.apprating.RateMiraiDialogCloseClick
import ru.obrorio.flighttaxi.services.analytics.events.apprating.RateMiraiDialogNoClick
import ru.obrorio.flighttaxi.services.analytics.events.apprating.RateMiraiDialogOpen
import ru.obrorio.flighttaxi.services.analytics.events.apprating.RateMiraiDialogSureClick

@Composable
fun RateInStoreDialogContent(
    onClose: () -> Unit = {},
    yesAction: () -> Unit = {},
    noAction: () -> Unit = {}
) {
    val service = LocalAnalyticService.current.service
    // The key is a constant, so recomposition never re-runs this effect; the open event is sent
    // once each time the content enters composition.
    LaunchedEffect("sendOPenScreenAnalytic") {
        service?.sendEvent(RateMiraiDialogOpen)
    }
    // The Box lets the close icon, aligned to TopEnd, overlay the Column instead of taking its own
    // row.
    Box(modifier = Modifier.fillMaxWidth().wrapContentWidth(), contentAlignment = Alignment.TopStart) {
        Image(
            modifier = Modifier.align(alignment = Alignment.TopEnd).padding(9.dp).noRippleClickable {
                // The event is sent before onClose so it is recorded whatever the caller does when
                // closing.
                service?.sendEvent(RateMiraiDialogCloseClick)
                onClose()
            },
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = ""
        )
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(30.dp))
            Text(
                text = stringResource(id = R.string.banner_ratemirai_qstn),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(30.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                MiraiBorderButton(
                    modifier = Modifier.width(0.dp).weight(1f),
                    buttonText = stringResource(R.string.banner_rateorfdbk_answ1)
                ) {
                    service?.sendEvent(RateMiraiDialogNoClick)
                    noAction()
                }
                Spacer(modifier = Modifier.width(10.dp))
                MiraiBlueButton(
                    modifier = Modifier.width(0.dp).weight(1f),
                    buttonText = stringResource(R.string.banner_rateorfdbk_answ2)
                ) {
                    // Same event-then-callback order as the other two handlers.
                    service?.sendEvent(RateMiraiDialogSureClick)
                    yesAction()
                }
            }
        }
    }
}
