/*
 * Hosts the Compose screen SuggestAircraftDetail in a fragment, feeding it the bone's current
 * suggestion state and the bone itself. Once the view exists, it sends a screen-open analytics
 * event through the bone.
 */
package ru.obrorio.flighttaxi.modules.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import ru.obrorio.flighttaxi.navigation.BaseFragment

class SuggestAircraftDetailFragment : BaseFragment<SuggestAircraftDetailBone>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // Frees the composition when the view leaves the window, so it is rebuilt if the view is
        // attached again.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)

        setContent {
            // suggestionState must already hold a WithAircraftDetails; any other value makes this
            // cast throw ClassCastException.
            SuggestAircraftDetail(
                modifier = Modifier.fillMaxSize(),
                bone.suggestionState.value as WithAircraftDetails,
                bone
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the event fires only once the view is created.
        bone.sendOpenClassScreenAnalyticEvent()
    }
}
