/*
 * Shows aircraft type and class details as Compose content inside a bottom-sheet dialog, reading
 * both from its bone. When an image is tapped, the content passes a name, URLs and a position, and
 * the fragment presents an image viewer through the root bone. On each resume it forces the sheet
 * into the fully expanded state.
 */
package ru.obrorio.flighttaxi.modules.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBottomSheetDialogFragment
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.modules.details.image.ImageViewerBone

class AircraftInformationBottomSheetFragment : BasedBottomSheetDialogFragment<AircraftInformationBottomSheetBone>() {

    override val styleId = R.style.AppBottomSheetDialogTheme

    /**
     * Read lazily because the dialog exists only after the fragment creates it; the first read
     * happens in onResume.
     */
    private val behavior: BottomSheetBehavior<FrameLayout> by lazy {
        (dialog as BottomSheetDialog).behavior
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view leaves the window, so the content does not
            // outlive the dialog.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                AircraftInfoContent(
                    modifier = Modifier
                        .fillMaxWidth(),
                    aircraftType = bone.aircraftType,
                    aircraftClass = bone.aircraftClass
                ) { name, urls, position ->
                    val rootBone = bone.rootBone
                    // The viewer opens only when the aircraft type has images
                    bone.aircraftType?.images?.takeIf { it.isNotEmpty() }?.let {
                        // The viewer shows the callback's URLs, not the list checked above; when
                        // rootBone is null, nothing opens.
                        rootBone?.present(ImageViewerBone(images = urls, className = name, initialIndex = position))
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // These are applied on every resume, so the sheet expands again, with no collapsed stop,
        // after returning from another screen.
        behavior.isFitToContents = true
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
