/*
 * Shows the billing form as a full-screen bottom sheet whose Compose content receives the bone,
 * and reports the screen opening once the view exists.
 */
package ru.obrorio.flighttaxi.modules.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.FullScreenMiraiBottomSheetDialogFragment

class BillingInfoBottomSheet : FullScreenMiraiBottomSheetDialogFragment<BillingInfoBone>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view is merely detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                BillingInfoScreenContent(
                    modifier = Modifier.fillMaxSize(),
                    bone = bone
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sent on each view creation, so a recreated view reports the opening again.
        bone.senOpenScreenAnalyticEvent()
    }

}
