/*
 * Shows the Compose ConnectionErrorView in a white-themed bottom sheet, typed by
 * InternetConnectionErrorBone.
 */
package ru.obrorio.flighttaxi.ui.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBottomSheetDialogFragment
import ru.obrorio.flighttaxi.modules.dirrections.NotFoundBone
import ru.obrorio.flighttaxi.ui.customviews.ConnectionErrorView

class InternetConnectionErrorFragment : BasedBottomSheetDialogFragment<InternetConnectionErrorBone>() {

    override val styleId: Int = R.style.WhiteBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A plain ComposeView replaces an inflated layout; requireContext throws if the fragment
        // is not attached.
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // on window detach, so it matches the view's life, not the fragment's.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                    viewLifecycleOwner
                )
            )
            setContent {
                ConnectionErrorView()
            }
        }
    }
}
