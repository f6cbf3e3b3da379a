/*
 * Shows the price filter form full screen in a bottom sheet, starting from the bone's
 * initialPriceFilter. Confirming a filter that is not null and not EMPTY goes through applyFilter,
 * which reports it and goes back. In any other case the sheet only goes back, so onConfirm is not
 * called.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.filtering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.FullScreenMiraiBottomSheetDialogFragment
import pro.sollarex.bones.extensions.goBack

class FilterPriceSettingsFragment : FullScreenMiraiBottomSheetDialogFragment<FilterPriceSettingBone>() {
    override val styleId: Int
        get() = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The confirm lambda is remembered with the fragment as its key, so recompositions
                // reuse one lambda.
                FilterPriceSettingsContent(
                    modifier = Modifier.fillMaxSize(),
                    initialPriceFilter = bone.initialPriceFilter,
                    onConfirm = remember(this@FilterPriceSettingsFragment) {
                        { priceFilter ->
                            // A missing or empty filter just closes the sheet without applying anything
                            if (priceFilter != null && priceFilter != PriceFilter.EMPTY) {
                                bone.applyFilter(priceFilter)
                            } else {
                                bone.goBack()
                            }
                        }
                    }
                )
            }
        }
    }
}
