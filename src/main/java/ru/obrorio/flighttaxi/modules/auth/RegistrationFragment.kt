/*
 * Shows the registration screen inside a full-screen bottom-sheet dialog. The Compose UI is hosted
 * in a ComposeView and gets this fragment's bone. When the dialog is dismissed, the bone's pending
 * action is cleared before the base class handles the dismissal.
 */
package ru.obrorio.flighttaxi.modules.auth

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.FullScreenMiraiBottomSheetDialogFragment
import ru.obrorio.flighttaxi.modules.auth.compose.screens.RegistrationScreen
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary

class RegistrationFragment : FullScreenMiraiBottomSheetDialogFragment<RegistrationBone>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requireContext throws if the fragment is not attached, so a view is only built while
        // attached.
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                RegistrationScreen(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(backgroundPrimary, RoundedCornerShape(28.dp, 28.dp, 0.dp, 0.dp)),
                    bone = bone,
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This runs before super.onDismiss, so the bone's pending action is already cleared when
        // the base class handles the dismissal.
        bone.clearPendingAction()
        super.onDismiss(dialog)
    }
}
