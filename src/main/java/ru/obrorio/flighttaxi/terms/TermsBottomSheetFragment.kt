/*
 * Shows a terms sheet as a bottom-sheet dialog whose body is Compose content. The fragment builds
 * a ComposeView and renders TermsContent from the title and text lines of its TermsBone.
 */
package ru.obrorio.flighttaxi.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBottomSheetDialogFragment

class TermsBottomSheetFragment : BasedBottomSheetDialogFragment<TermsBone>() {

    override val styleId = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition as soon as the view leaves the window, so it does not
            // outlive the dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                TermsContent(
                    modifier = Modifier.fillMaxWidth(),
                    title = bone.title,
                    list = bone.text,
                )
            }
        }
    }
}
