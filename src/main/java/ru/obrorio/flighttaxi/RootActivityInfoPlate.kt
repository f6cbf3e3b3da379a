/*
 * Supplies composable content for an animated visibility scope: a full-width info plate that shows
 * the current notification type.
 */
package ru.obrorio.flighttaxi

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.obrorio.flighttaxi.modules.auth.AppNotificationController
import ru.obrorio.flighttaxi.modules.auth.InfoPlateView

/**
 * Each read returns a new lambda, and the notification type is read when the plate is composed.
 */
val rootActivityInfoPlate: (@Composable (AnimatedVisibilityScope.() -> Unit))
    get() = {
    InfoPlateView(modifier = Modifier.fillMaxWidth(), type = AppNotificationController.notificationType)
}
