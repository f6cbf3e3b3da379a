/*
 * Holds two composable lambdas as constants. lambda2 places lambda1 inside the full-width
 * bottom-sheet container. lambda1 draws the QR content with 16dp horizontal padding only when
 * QrCodeStorage.qrCode is non-null; otherwise it draws nothing.
 */
package ru.obrorio.flighttaxi.modules.invitefriend

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.core.composeviews.dialogs.BaseBottomSheetDialogContent

internal object ComposableSingletonsQrCodeFragment {
    val lambda1: @Composable () -> Unit = {
        val modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)

        QrCodeStorage.qrCode?.also { QrCodeContent(modifier, it) }
    }

    val lambda2: @Composable () -> Unit = {
        BaseBottomSheetDialogContent(Modifier.fillMaxWidth(), lambda1)
    }
}
