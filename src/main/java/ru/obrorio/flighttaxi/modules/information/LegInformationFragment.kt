/*
 * Hosts the leg detail screen as Compose content inside a fragment and draws it from the bone's
 * legState. It also sends the screen-open analytics event after the view is created.
 */
package ru.obrorio.flighttaxi.modules.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import ru.obrorio.flighttaxi.navigation.BaseFragment
import ru.obrorio.flighttaxi.services.analytics.events.order.OrderLegScreenOpenEvent

class LegInformationFragment : BaseFragment<LegInformationBone>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                LegDetailContent(
                    modifier = Modifier.fillMaxSize(),
                    leg = bone.legState.value,
                    bone = bone
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so a recreated view sends the event again.
        bone.sendAnalyticEvent(OrderLegScreenOpenEvent)
    }
}
