/*
 * Hosts the invalid-parameters screen in a full-size ComposeView and hands its
 * InvalidParametersInformationBone to the screen as delegate, so the screen's actions reach that
 * bone.
 */
package ru.obrorio.flighttaxi.modules.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import ru.obrorio.flighttaxi.navigation.BaseFragment

class InvalidParametersInformationFragment : BaseFragment<InvalidParametersInformationBone>() {

    /**
     * No layout is inflated; the Compose tree is built anew each time the view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                InvalidParametersInformationScreen(
                    modifier = Modifier.fillMaxSize(),
                    delegate = bone,
                )
            }
        }
    }
}
