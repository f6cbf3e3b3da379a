/*
 * Shows one offer's details in a Compose screen and forwards its share, ask-details and back
 * callbacks to the bone. The view is a ComposeView built in onCreateView, and onViewCreated then
 * logs the screen-open event through the bone.
 */
package ru.obrorio.flighttaxi.modules.tailoredoffers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

import pro.sollarex.bones.extensions.goBack

import ru.obrorio.flighttaxi.modules.tailoredoffers.screens.TailoredOfferInfoScreen
import ru.obrorio.flighttaxi.navigation.BaseFragment

class TailoredOfferInfoFragment : BaseFragment<TailoredOfferInfoBone>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Each callback only forwards to the bone, so the share, messaging and navigation
                // logic stays there.
                TailoredOfferInfoScreen(
                    modifier = Modifier.fillMaxSize(),
                    offer = bone.offer,
                    onShare = { bone.shareLink() },
                    askDetails = { bone.askDetails() },
                    onBack = { bone.goBack() }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fires every time the view is created, not only the first time the fragment opens.
        bone.sendScreenAnalytics()
    }
}
