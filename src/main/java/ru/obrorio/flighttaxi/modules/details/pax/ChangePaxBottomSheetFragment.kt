/*
 * Shows a ChangePaxBone as a bottom sheet dialog whose whole view is a ComposeView. That view
 * renders ChangePaxBottomSheetContent from the bone and reports the open event once the view
 * exists.
 */
package ru.obrorio.flighttaxi.modules.details.pax

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBottomSheetDialogFragment

class ChangePaxBottomSheetFragment :
    BasedBottomSheetDialogFragment<ChangePaxBone>() {
    /**
     * Style resource handed to the base dialog class.
     */
    override val styleId: Int = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ChangePaxBottomSheetContent(
                    bone = bone,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent from onViewCreated rather than from the composable, so it fires once per view
        // creation and not on every recomposition.
        bone.sendOpenAnalyticsEvent()
    }
}
