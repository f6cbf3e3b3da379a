/*
 * Shows a full-screen bottom sheet whose Compose content reports a Boolean choice. On true it logs
 * the analytics event and runs the bone's onChange before closing. On false it only closes.
 */
package ru.obrorio.flighttaxi.modules.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import pro.sollarex.bones.extensions.goBack
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.FullScreenMiraiBottomSheetDialogFragment

class ChangeDirectionSubscriptionDialog : FullScreenMiraiBottomSheetDialogFragment<ChangeDirectionSubscriptionBone>() {
    override val styleId: Int = R.style.WhiteBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so the
            // composition does not outlive the view that hosts it.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )

            setContent {
                ChangeDirectionSubscriptionContent {
                    // On true, the event is sent and onChange runs before goBack. On false, both
                    // are skipped.
                    if (it) {
                        bone.sendChangeSubscriptionEvent()
                        bone.onChange()
                        bone.goBack()
                    } else {
                        bone.goBack()
                    }
                }
            }
        }
    }
}
