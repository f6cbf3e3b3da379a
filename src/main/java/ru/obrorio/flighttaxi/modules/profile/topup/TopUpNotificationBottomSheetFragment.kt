/*
 * Bottom sheet fragment owned by TopUpNotificationBone that renders its Compose content full
 * screen and forwards the top-up tap to the bone.
 */
package ru.obrorio.flighttaxi.modules.profile.topup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.FullScreenMiraiBottomSheetDialogFragment

/**
 * Bottom sheet с предложением пополнить счет
 */
internal class TopUpNotificationBottomSheetFragment : FullScreenMiraiBottomSheetDialogFragment<TopUpNotificationBone>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // The tap only asks the bone to present ReplenishAccountBone; closing this sheet
                // is left to the bone's own state handling.
                TopUpNotificationBottomSheetContent(
                    modifier = Modifier.fillMaxSize(),
                    onTopUpClick = { bone.presentTopUpScreen() }
                )
            }
        }
}
