/*
 * Shows a bottom sheet whose Compose content lists the airport pairs held by its
 * AirportsChangingBone. The button closes the sheet by dismissing that bone rather than the
 * fragment itself.
 */
package ru.obrorio.flighttaxi.modules.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import pro.sollarex.bones.extensions.dismiss
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBottomSheetDialogFragment
import ru.obrorio.flighttaxi.modules.details.composeviews.airports.ChangeAirportsScreen

class AirportChangingFragment : BasedBottomSheetDialogFragment<AirportsChangingBone>() {

    /**
     * Theme resource supplied to the base bottom-sheet class through this override.
     */
    override val styleId: Int = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The Compose content is the whole view, so no layout is inflated.
        return ComposeView(requireContext()).apply {
            setContent {
                ChangeAirportsScreen(
                    modifier = Modifier.fillMaxWidth(),
                    airports = bone.airports,
                    btnClick = {
                        bone.dismiss()
                    },
                )
            }
        }
    }
}
