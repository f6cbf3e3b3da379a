/*
 * Shows the sorting choices as Compose content inside a bottom sheet dialog themed by styleId, and
 * reports to analytics through the bone. When the view is created it sends SortingScreenOpenEvent.
 * A selection sends the matching sort event, passes the variant to selectedSorting and then
 * dismisses the sheet.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.sorting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import pro.sollarex.bones.extensions.dismiss
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBottomSheetDialogFragment
import ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering.SortingScreenOpenEvent

class SortingBottomSheetFragment : BasedBottomSheetDialogFragment<SortingBottomSheetBone>() {

    override val styleId: Int = R.style.WhiteBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view detaches from the window, so its lifetime
        // follows the dialog's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            // Inside onSelect, analytics goes first, then the callback with the same variant, and
            // dismiss comes last.
            SortingScreenContent(
                Modifier.fillMaxWidth(),
                onSelect = { variant ->
                    bone.sendSortingVariantAnalytics(variant)
                    bone.selectedSorting(variant)
                    bone.dismiss()
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs each time the view is created, so a recreated view sends the event again.
        bone.analyticsService.sendEvent(SortingScreenOpenEvent())
    }
}
