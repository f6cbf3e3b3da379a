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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.composeviews.MiraiBorderButton
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.auth.compose.providers.LocalAnalyticService
import ru.obrorio.flighttaxi.services.analytics.events.apprating.GiveFeedbackMiraiDialogCloseClick
import ru.obrorio.flighttaxi.services.analytics.events.apprating.GiveFeedbackMiraiDialogNoClick
import ru.obrorio.flighttaxi.services.analytics.events.apprating.GiveFeedbackMiraiDialogOpen
import ru.obrorio.flighttaxi.services.analytics.events.apprating.GiveFeedbackMiraiDialogSureClick

/**
 * Asks an unhappy user for feedback; yesAction opens the support chat.
 */
@Composable
fun SendFeedbackDialogContent(
    onClose: () -> Unit = {},
    yesAction: () -> Unit = {},
    noAction: () -> Unit = {}
) {
    val service = LocalAnalyticService.current.service
    LaunchedEffect("sendOPenScreenAnalytic") {
        service?.sendEvent(GiveFeedbackMiraiDialogOpen)
    }
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        Image(
            modifier = Modifier
                .align(alignment = Alignment.TopEnd)
                .padding(9.dp)
                .noRippleClickable {
                    service?.sendEvent(GiveFeedbackMiraiDialogCloseClick)
                    onClose()
                },
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = ""
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(30.dp))
            Text(text = stringResource(id = R.string.banner_fdbk_qstn), textAlign = TextAlign.Center)
            Spacer(modifier = Modifier.height(30.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                MiraiBorderButton(
                    modifier = Modifier
                        .width(0.dp)
                        .weight(1f),
                    buttonText = stringResource(R.string.banner_fdbk_answ1)
                ) {
                    service?.sendEvent(GiveFeedbackMiraiDialogNoClick)
                    noAction()
                }
                Spacer(modifier = Modifier.width(10.dp))
                MiraiBlueButton(
                    modifier = Modifier
                        .width(0.dp)
                        .weight(1f),
                    buttonText = stringResource(R.string.banner_fdbk_answ2)
                ) {
                    service?.sendEvent(GiveFeedbackMiraiDialogSureClick)
                    yesAction()
                }
            }
        }
    }
}
