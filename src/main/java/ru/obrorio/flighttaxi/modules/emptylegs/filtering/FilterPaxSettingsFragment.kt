/*
 * Shows the passenger counter as Compose content in a bottom sheet with AppBottomSheetDialogTheme.
 * It reads the current count and maxValue from its bone, and passes the bone as the delegate that
 * receives the user's counter actions.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.filtering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBottomSheetDialogFragment

class FilterPaxSettingsFragment : BasedBottomSheetDialogFragment<FilterPaxSettingsBone>() {
    override val styleId: Int
        get() = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Reading paxCounterState inside setContent means that when changePaxCount updates
                // the count, the content recomposes with the new value.
                FilterPaxSettingsContent(
                    modifier = Modifier,
                    currentValue = bone.paxCounterState,
                    maxPax = bone.maxValue,
                    delegate = bone
                )
            }
        }
}
