/*
 * Hosts MultipleFlightScreen in a fragment by returning a ComposeView as its view, filled to full
 * size and given the bone from BaseFragment.
 */
package ru.obrorio.flighttaxi.modules.search.mutiple

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import ru.obrorio.flighttaxi.navigation.BaseFragment

class MultipleFlightFragment : BaseFragment<MultipleFlightBone>() {
    /**
     * Builds the view on requireContext(), which throws unless the fragment is attached.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            MultipleFlightScreen(modifier = Modifier.fillMaxSize(), bone = bone)
        }
    }
}
