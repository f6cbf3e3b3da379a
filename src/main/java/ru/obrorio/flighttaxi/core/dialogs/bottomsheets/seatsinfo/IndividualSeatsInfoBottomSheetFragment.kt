/*
 * Shows the individual-seats info as a full-screen bottom sheet drawn with Compose, and passes its
 * button clicks to the bone. The bone receives the chosen click context, and a screen-open event
 * is sent once the view has been created.
 */
package ru.obrorio.flighttaxi.core.dialogs.bottomsheets.seatsinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

import ru.obrorio.flighttaxi.core.composeviews.dialogs.BaseBottomSheetDialogContent
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.FullScreenMiraiBottomSheetDialogFragment
import ru.obrorio.flighttaxi.services.analytics.events.individualseats.IndividualSeatsScreenOpen

class IndividualSeatsInfoBottomSheetFragment : FullScreenMiraiBottomSheetDialogFragment<IndividualSeatsInfoBone>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is a ComposeView, so the whole layout comes from setContent and the inflater is
        // not used.
        return ComposeView(requireContext()).apply {
            setContent {
                BaseBottomSheetDialogContent(modifier = Modifier.fillMaxSize()) {
                    IndividualSeatsInfoContent(
                        modifier = Modifier.fillMaxSize(),
                        onClick = remember(this@IndividualSeatsInfoBottomSheetFragment) {
                            { context: IndividualSeatClickContext -> bone.onButtonClick(context) }
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after super on each view creation, so the open event is sent again whenever
        // the view is recreated.
        bone.sendAnalyticEvent(IndividualSeatsScreenOpen)
    }
}
