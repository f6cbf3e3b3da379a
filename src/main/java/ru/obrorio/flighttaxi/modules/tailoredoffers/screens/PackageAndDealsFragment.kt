/*
 * Draws the deals screen as a Compose view built from the bone's deals. Back and card-tap
 * callbacks are passed on to the bone, and a screen-open analytics event is sent once the view
 * exists.
 */
package ru.obrorio.flighttaxi.modules.tailoredoffers.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import pro.sollarex.bones.extensions.goBack
import ru.obrorio.flighttaxi.navigation.BaseFragment
import ru.obrorio.flighttaxi.services.analytics.events.dealsevent.AllDealsScreenOpenEvent
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary

class PackageAndDealsFragment : BaseFragment<PackageAndDealsBone>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is not attached; onCreateView runs while it is
        // attached.
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                val deals = bone.deals
                // Card taps pass only the deal id; the bone looks up the full deal before
                // navigating.
                PackageAndDealsScreen(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(backgroundPrimary),
                    deals = deals,
                    onBack = { bone.goBack() },
                    onCardClick = { id -> bone.tailoredOfferCardClick(id) }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sent from onViewCreated, so it fires each time this fragment's view is created, not once
        // per bone.
        bone.sendAnalyticEvent(AllDealsScreenOpenEvent)
    }
}
