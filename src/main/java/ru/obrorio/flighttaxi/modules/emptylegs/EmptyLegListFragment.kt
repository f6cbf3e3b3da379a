/*
 * Hosts the empty-leg list as a Compose screen inside a fragment, with content driven by bone. It
 * reports the screen opening to analytics once the view exists.
 */
package ru.obrorio.flighttaxi.modules.emptylegs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import ru.obrorio.flighttaxi.navigation.BaseFragment
import ru.obrorio.flighttaxi.services.analytics.events.emptylegs.AllEmptyLegScreenOpenEvent

class EmptyLegListFragment : BaseFragment<EmptyLegListBone>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // A clickable view consumes touches, so they do not fall through to views stacked
            // beneath this fragment.
            isClickable = true
            isFocusableInTouchMode = false
            setContent {
                EmptyLegListContent(Modifier.fillMaxSize(), bone)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on each view creation, so coming back from the back stack sends the open event
        // again.
        bone.analyticsService.sendEvent(AllEmptyLegScreenOpenEvent())
    }
}
