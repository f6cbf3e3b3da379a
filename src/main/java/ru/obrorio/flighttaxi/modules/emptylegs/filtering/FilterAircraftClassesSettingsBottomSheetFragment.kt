/*
 * Shows the aircraft-class filter as a Compose screen inside a bottom sheet dialog. The screen
 * gets all classes and the initial selection from the bone. Its confirm action goes back through
 * the bone's confirmSelection, which reports the chosen classes and closes the sheet.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.filtering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBottomSheetDialogFragment

class FilterAircraftClassesSettingsBottomSheetFragment :
    BasedBottomSheetDialogFragment<FilterAircraftClassesSettingsBone>() {

    /**
     * Gives the base bottom sheet class the theme resource to style this dialog with.
     */
    override val styleId: Int
    get() = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The confirm lambda is remembered with the fragment as its key, so recomposition
                // hands the screen the same callback instance.
                FilterAircraftClassesSettingsScreen(
                    modifier = Modifier.fillMaxWidth(),
                    aircraftClasses = bone.list,
                    selectedAircraftClasses = bone.initialClasses,
                    onConfirm = remember(this@FilterAircraftClassesSettingsBottomSheetFragment) {{ bone.confirmSelection(it) }},
                )
            }
        }
    }

}
