/*
 * Shows the tailored-offer not-found screen in a fragment by returning a ComposeView that renders
 * TailoredOfferNotFoundScreen full-size with the inherited bone.
 */
package ru.obrorio.flighttaxi.modules.tailoredoffers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import ru.obrorio.flighttaxi.navigation.BaseFragment

class TailoredOfferNotFoundFragment : BaseFragment<TailoredOfferNotFoundBone>() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The ComposeView is the fragment's whole view, so inflater and container go unused.
    return ComposeView(requireContext()).apply {
      setContent {
        TailoredOfferNotFoundScreen(Modifier.fillMaxSize(), bone)
      }
    }
  }
}
